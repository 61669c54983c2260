/*
 * Connects AnnouncementPublishFirstStepFragment to its layout: the constructor finds the tag
 * layout, title field and Next button in the source view, stores them into the fragment's fields,
 * and wires title edits to onTitleChanged and clicks to onNextStep. The title view, its watcher
 * and the button view are kept in fields so unbind can detach exactly those listeners and clear
 * the fragment's fields. unbind may run only once; a second call throws.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class AnnouncementPublishFirstStepFragment_ViewBinding implements Unbinder {
  private AnnouncementPublishFirstStepFragment target;

  private View view2131296576;

  private TextWatcher view2131296576TextWatcher;

  private View view2131296452;

  @UiThread
  public AnnouncementPublishFirstStepFragment_ViewBinding(
      final AnnouncementPublishFirstStepFragment target, View source) {
    this.target = target;

    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    View view;
    // findRequiredView fails if the id is absent, and the message names both the field and the
    // handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.et_title, "field 'etTitle' and method 'onTitleChanged'");
    target.etTitle = Utils.castView(view, R.id.et_title, "field 'etTitle'", EditText.class);
    view2131296576 = view;
    // Only onTextChanged forwards, passing the full current text; the before and after callbacks
    // do nothing.
    view2131296576TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTitleChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296576TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextStep'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296452 = view;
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
    AnnouncementPublishFirstStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.tagFlowLayout = null;
    target.etTitle = null;
    target.btnNext = null;

    ((TextView) view2131296576).removeTextChangedListener(view2131296576TextWatcher);
    // The watcher is removed from the same view it was added to before both references are
    // dropped.
    view2131296576TextWatcher = null;
    view2131296576 = null;

    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
