/*
 * Connects AnnouncementPublishFourthStepFragment to its layout: the constructor finds the
 * description field, character counter, photo list and review button in the source view, assigns
 * them to the fragment's fields, and routes description edits to onDescriptionChanged and button
 * clicks to onNextStep. The description view, its watcher and the button view are kept so unbind
 * can remove those listeners and clear the fragment's fields; unbind works once and throws on any
 * later call.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class AnnouncementPublishFourthStepFragment_ViewBinding implements Unbinder {
  private AnnouncementPublishFourthStepFragment target;

  private View view2131296569;

  private TextWatcher view2131296569TextWatcher;

  private View view2131296458;

  @UiThread
  public AnnouncementPublishFourthStepFragment_ViewBinding(
      final AnnouncementPublishFourthStepFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the message names both the field and the
    // handler relying on this view.
    view = Utils.findRequiredView(source, R.id.et_description, "field 'etDescription' and method 'onDescriptionChanged'");
    target.etDescription = Utils.castView(view, R.id.et_description, "field 'etDescription'", EditText.class);
    view2131296569 = view;
    // Only onTextChanged forwards, with the full current text; because the fragment may call
    // setText inside that handler, this watcher can run again within the same edit.
    view2131296569TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onDescriptionChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296569TextWatcher);
    // The counter and the photo list are only assigned to fields; no listeners are attached to
    // them here.
    target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tvTextSize'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_review, "field 'btnReview' and method 'onNextStep'");
    target.btnReview = Utils.castView(view, R.id.btn_review, "field 'btnReview'", Button.class);
    view2131296458 = view;
    // Clicks reach onNextStep through DebouncingOnClickListener's doClick rather than a plain
    // onClick.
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
    AnnouncementPublishFourthStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail the check above.
    this.target = null;

    target.etDescription = null;
    target.tvTextSize = null;
    target.rvPhotos = null;
    target.btnReview = null;

    ((TextView) view2131296569).removeTextChangedListener(view2131296569TextWatcher);
    // The watcher is removed from the same description view it was added to before both references
    // are dropped.
    view2131296569TextWatcher = null;
    view2131296569 = null;

    // The click listener is detached from the kept button view so it no longer calls into the
    // fragment.
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
  }
}
