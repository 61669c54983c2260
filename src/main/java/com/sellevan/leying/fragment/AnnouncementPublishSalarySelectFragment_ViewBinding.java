/*
 * Binds AnnouncementPublishSalarySelectFragment's fields to its layout and wires two callbacks:
 * every text change in the salary field calls onSalaryInputChanged, and a click on the save button
 * calls onSaveClicked. The views that carry listeners are kept in fields so unbind can detach them
 * after clearing the fragment's references, and unbind may run only once.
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

public class AnnouncementPublishSalarySelectFragment_ViewBinding implements Unbinder {
  private AnnouncementPublishSalarySelectFragment target;

  private View view2131296575;

  /**
   * Kept because removeTextChangedListener needs the exact watcher object that was added.
   */
  private TextWatcher view2131296575TextWatcher;

  private View view2131296459;

  @UiThread
  public AnnouncementPublishSalarySelectFragment_ViewBinding(
      final AnnouncementPublishSalarySelectFragment target, View source) {
    this.target = target;

    View view;
    target.ckCustom = Utils.findRequiredViewAsType(source, R.id.ck_custom, "field 'ckCustom'", CheckBox.class);
    target.ckMianYi = Utils.findRequiredViewAsType(source, R.id.ck_mianyi, "field 'ckMianYi'", CheckBox.class);
    // Looked up once as a plain View and then cast, because the same view is both stored in
    // etSalary and given the watcher.
    view = Utils.findRequiredView(source, R.id.et_salary, "field 'etSalary' and method 'onSalaryInputChanged'");
    target.etSalary = Utils.castView(view, R.id.et_salary, "field 'etSalary'", EditText.class);
    view2131296575 = view;
    view2131296575TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSalaryInputChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296575TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131296459 = view;
    // Debounced, so a double tap does not run onSaveClicked and its back navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementPublishSalarySelectFragment target = this.target;
    // Fails on a second call rather than touching views that are already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckCustom = null;
    target.ckMianYi = null;
    target.etSalary = null;
    target.btnSave = null;
    target.tvSalary = null;

    ((TextView) view2131296575).removeTextChangedListener(view2131296575TextWatcher);
    // Nulled only after the watcher has been removed, since removal needs this reference.
    view2131296575TextWatcher = null;
    view2131296575 = null;

    // Detaching the click listener drops its captured reference to the fragment.
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
  }
}
