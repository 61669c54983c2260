/*
 * Connects an ArtistSettledFirstStepFragment to the views under a root. The constructor looks up
 * the avatar, the name field, the gender and city labels and the next button, and stores them in
 * the fragment. It routes avatar clicks, next clicks, gender-row and city-row clicks, and name
 * edits to fragment methods. Each view that gets a listener is also kept in a field here, so
 * unbind can detach the same listener objects after clearing the fragment's fields. Construction
 * must come before unbind, and unbind works only once.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArtistSettledFirstStepFragment_ViewBinding implements Unbinder {
  private ArtistSettledFirstStepFragment target;

  private View view2131296708;

  private View view2131296452;

  private View view2131296605;

  private View view2131296501;

  private View viewEtName;

  private TextWatcher viewEtNameTextWatcher;

  @UiThread
  public ArtistSettledFirstStepFragment_ViewBinding(final ArtistSettledFirstStepFragment target,
      View source) {
    this.target = target;

    View view;
    // If iv_avatar is absent, the lookup fails with this description, so a layout without it
    // cannot be bound.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_name, "field 'tvName' and method 'onNameChanged'");
    target.tvName = Utils.castView(view, R.id.et_name, "field 'tvName'", EditText.class);
    viewEtName = view;
    // Each text change calls onNameChanged with no arguments, and the fragment rereads the field
    // itself. beforeTextChanged and afterTextChanged are left empty.
    viewEtNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtNameTextWatcher);
    // The gender and city labels need only references, because their clicks are taken on the
    // surrounding rows bound below.
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextStep'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStep();
      }
    });
    // gender_wrap and city_wrap have no fragment field. The views stored here are the only handles
    // unbind has to clear their listeners.
    view = Utils.findRequiredView(source, R.id.gender_wrap, "method 'selectGender'");
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_wrap, "method 'selectCity'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistSettledFirstStepFragment target = this.target;
    // Reading and then nulling target makes a second unbind fail here, before any stored view,
    // already null by then, is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvCity = null;
    target.btnNext = null;

    // Each click listener is cleared through its stored view, then the reference is dropped.
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    ((TextView) viewEtName).removeTextChangedListener(viewEtNameTextWatcher);
    viewEtNameTextWatcher = null;
    viewEtName = null;
  }
}
