/*
 * Wires a ProfileModifyFragment to the views of its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It then attaches listeners that
 * forward name and motto text changes, and save and close clicks, to the fragment's handler
 * methods. The views that carry listeners and the two text watchers are kept in fields here, so
 * unbind can detach exactly the objects that were attached. Construction runs on the UI thread
 * once the layout exists; unbind may run once, and a second call throws.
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
import com.sellevan.leying.views.ClearWriteEditText;

public class ProfileModifyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private ProfileModifyFragment target;

  private View etNameView;
  private TextWatcher etNameTextWatcher;
  private View btnSaveView;
  private View etMottoView;
  private TextWatcher etMottoTextWatcher;
  private View closeButtonView;

  @UiThread
  public ProfileModifyFragment_ViewBinding(final ProfileModifyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // absent from source, so a layout without et_name cannot be bound.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onNameChanged'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", ClearWriteEditText.class);
    etNameView = view;
    // Only onTextChanged forwards, passing the whole current text after each edit, so
    // onNameChanged sees every intermediate value: typing "ab" calls it with "a" and then "ab".
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on save normally
    // calls onSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_motto, "field 'etMotto' and method 'onMottoChanged'");
    target.etMotto = Utils.castView(view, R.id.et_motto, "field 'etMotto'", EditText.class);
    etMottoView = view;
    etMottoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onMottoChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etMottoTextWatcher);
    target.mottoWrap = Utils.findRequiredView(source, R.id.motto_wrap, "field 'mottoWrap'");
    target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tvTextSize'", TextView.class);
    // The close icon has no field on the fragment and only its click is bound, so this view is
    // held here solely to detach the listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileModifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the guard above.
    this.target = null;

    // The fragment loses its references into the layout first; the listeners are then removed
    // through the views stored in this binding, using the same watcher instances that were added.
    target.etName = null;
    target.tvHint = null;
    target.btnSave = null;
    target.etMotto = null;
    target.mottoWrap = null;
    target.tvTextSize = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView = null;

    // Passing null drops the debounced click listener, so the view no longer calls back into the
    // fragment.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ((TextView) etMottoView).removeTextChangedListener(etMottoTextWatcher);
    etMottoTextWatcher = null;
    etMottoView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
