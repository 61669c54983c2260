/*
 * Binds the third-step fragment's layout. The six checkboxes are only stored in fields, because
 * the fragment attaches their click handling itself. The custom text field also gets a TextWatcher
 * that calls onCustomChanged, and the next button gets a debounced click listener that calls
 * onNextStep. The text field and its watcher are kept so unbind can remove exactly that watcher;
 * unbind nulls every fragment field, detaches both listeners and throws if run again.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class ArtistSettledThirdStepFragment_ViewBinding implements Unbinder {
  private ArtistSettledThirdStepFragment target;

  private View view2131296568;

  /**
   * The watcher instance must be kept, because removeTextChangedListener removes the object it is
   * given; a new TextWatcher would leave this one attached.
   */
  private TextWatcher view2131296568TextWatcher;

  private View view2131296452;

  @UiThread
  public ArtistSettledThirdStepFragment_ViewBinding(final ArtistSettledThirdStepFragment target,
      View source) {
    this.target = target;

    View view;
    // No listener is set on the checkboxes here; ArtistSettledThirdStepFragment.initViews makes
    // the fragment their OnClickListener.
    target.ckModel = Utils.findRequiredViewAsType(source, R.id.ck_model, "field 'ckModel'", CheckBox.class);
    target.ckActor = Utils.findRequiredViewAsType(source, R.id.ck_actor, "field 'ckActor'", CheckBox.class);
    target.ckDance = Utils.findRequiredViewAsType(source, R.id.ck_dance, "field 'ckDance'", CheckBox.class);
    target.ckCeremony = Utils.findRequiredViewAsType(source, R.id.ck_ceremony, "field 'ckCeremony'", CheckBox.class);
    target.ckNetRed = Utils.findRequiredViewAsType(source, R.id.ck_net_red, "field 'ckNetRed'", CheckBox.class);
    target.ckOther = Utils.findRequiredViewAsType(source, R.id.ck_other, "field 'ckOther'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.et_custom, "field 'etCustom' and method 'onCustomChanged'");
    target.etCustom = Utils.castView(view, R.id.et_custom, "field 'etCustom'", EditText.class);
    view2131296568 = view;
    view2131296568TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCustomChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296568TextWatcher);
    // The next button's listener is debounced, so a fast double tap runs onNextStep once.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextStep'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistSettledThirdStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckModel = null;
    target.ckActor = null;
    target.ckDance = null;
    target.ckCeremony = null;
    target.ckNetRed = null;
    target.ckOther = null;
    target.etCustom = null;
    target.btnNext = null;

    ((TextView) view2131296568).removeTextChangedListener(view2131296568TextWatcher);
    // The watcher is removed before these references are dropped, so later text events cannot call
    // onCustomChanged on a fragment whose fields are now null.
    view2131296568TextWatcher = null;
    view2131296568 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
