/*
 * Base for Fragmentation SupportFragment screens that have no presenter. It inflates getLayoutId,
 * binds views with ButterKnife, and offers activity launches with transitions plus loading,
 * success and confirm dialogs. The framework calls onAttach (caches the activity and context),
 * then onCreate (getArgs before super), then onCreateView (inflate, bind, initViews), and later
 * onLazyInitView, which sets isInited and calls initEventAndData. Subclasses fill in these hooks,
 * and the views are unbound in onDestroyView.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellevan.leying.R;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.views.TipDialog;
import com.mylhyl.circledialog.CircleDialog;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class NoMVPBaseFragment extends SupportFragment {

  protected Activity mActivity;
  protected Context mContext;
  protected boolean isInited = false;
  protected View rootViews;
  /**
   * Holds the binding created in onCreateView. onDestroyView calls unbind on it, which relies on
   * onCreateView having run first.
   */
  private Unbinder mUnBinder;
  /**
   * Only one TipDialog is tracked at a time. Each show method dismisses the previous one before
   * replacing it.
   */
  private TipDialog dialog;
  /**
   * Set only by the five-argument showConfirmDialog and by the four-argument one that calls it.
   * The single-button overload does not store its dialog, so dismissConfirmDialog cannot close
   * that dialog.
   */
  private DialogFragment confirmDialog;

  @Override
  public void onAttach(Context context) {
    // The cast requires the host context to be an Activity; any other Context throws
    // ClassCastException here.
    mActivity = (Activity) context;
    mContext = context;
    super.onAttach(context);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // getArgs runs before super.onCreate, so subclasses read their arguments before the base
    // class's own creation steps.
    getArgs();
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootViews = inflateViews(inflater);
    // Binding happens before initViews, so subclasses can use their bound fields there.
    mUnBinder = ButterKnife.bind(this, rootViews);
    initViews();
    return rootViews;
  }

  protected View inflateViews(LayoutInflater inflater) {
    return inflater.inflate(getLayoutId(), null);
  }

  protected void getArgs() {

  }

  protected void initViews() {
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    // isInited is set before initEventAndData, so code it reaches already sees the fragment as
    // initialized.
    isInited = true;
    initEventAndData();
  }

  protected abstract void initEventAndData();

  protected abstract int getLayoutId();

  public void startActivity(Intent intent, boolean flag) {
    startActivity(intent, flag, R.anim.slide_in_right, R.anim.slide_still);
  }

  /**
   * If flag is true, the host activity is finished after the new one starts; the transition is
   * applied to the host either way. For example, startActivity(intent, true) slides the new screen
   * in from the right and finishes the current activity.
   */
  public void startActivity(Intent intent, boolean flag, int enterAnim, int exitAnim) {
    super.startActivity(intent);
    if (flag) {
      mActivity.finish();
    }
    mActivity.overridePendingTransition(enterAnim, exitAnim);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // 解除绑定
    mUnBinder.unbind();
  }

  protected boolean isEmpty(String str) {
    return StringUtils.isEmpty(str);
  }

  public void showLoadingDialog(String msg) {
    // Any tip already showing, whether loading or success, is dismissed first so that two never
    // stack.
    if (dialog != null) {
      dialog.dismiss();
    }
    dialog = new TipDialog.Builder(mContext)
        .setIconType(1)
        .setTipWord(msg)
        .create();

    dialog.show();
  }

  public void dismissLoadingDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
    // Cleared even when nothing was showing, so calling it again does nothing.
    dialog = null;
  }

  public void showSuccessTip(String msd) {
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
    dialog = new TipDialog.Builder(mContext)
        .setIconType(2)
        .setTipWord(msd)
        .create();

    dialog.show();

    // The tip auto-closes after 1500 ms. Only this tip is closed, and the field is cleared only if
    // it still refers to it.
    final TipDialog tip = dialog;
    // new Handler() binds to the calling thread's Looper, so this must be called on a thread that
    // has one, such as the main thread.
    new Handler().postDelayed(() -> {tip.dismiss(); if (dialog == tip) {dialog = null;}}, 1500);
  }

  public void showConfirmDialog(String content, String confirmText, View.OnClickListener confirm) {
    new CircleDialog.Builder(mActivity)
        .setText(content)
        .setPositive(confirmText, confirm)
        .show();
  }

  public void showConfirmDialog(String content, String cancelText, String confirmText,
      View.OnClickListener confirm) {
    // Passes null as the cancel listener, so the negative button has no callback of its own.
    this.showConfirmDialog(content, cancelText, confirmText, confirm, null);
  }

  public void showConfirmDialog(String content, String cancelText, String confirmText, View.OnClickListener confirm, View.OnClickListener cancel) {
    confirmDialog = new CircleDialog.Builder(mActivity)
        .setText(content)
        .setPositive(confirmText, confirm)
        .setNegative(cancelText, cancel).show();
  }

  public void dismissConfirmDialog() {
    if (confirmDialog != null) {
      confirmDialog.dismiss();
    }
    confirmDialog = null;
  }
}
