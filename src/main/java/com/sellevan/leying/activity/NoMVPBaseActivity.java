/*
 * Keeps one TipDialog at a time in a shared field, so showing a loading or success tip first
 * closes the one before, and onDestroy closes whatever is left before unbinding. It also holds an
 * optional closing transition that finish applies, and startActivity overloads that can close this
 * screen with a given animation pair.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellevan.leying.R;
import com.sellevan.leying.views.TipDialog;
import com.mylhyl.circledialog.CircleDialog;

import es.dmoral.toasty.Toasty;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base activity without a presenter. onCreate sets getContextViewId as content, binds views with
 * ButterKnife and then calls onViewCreated; it also offers the toast, tip and dialog helpers of
 * BaseView.
 */
public abstract class NoMVPBaseActivity extends SupportActivity {

    protected Context mContext;
    private Unbinder mUnBinder;
    private TipDialog dialog;

    /**
     * Transition played when this activity finishes; 0 and 0 keep the system default.
     */
    private int exitEnterAnim;
    private int exitExitAnim;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContextViewId());
        mUnBinder = ButterKnife.bind(this);
        onViewCreated();
    }

    protected abstract int getContextViewId();

    /**
     * Runs once the content is set and bound.
     */
    protected void onViewCreated() {
    }

    protected void setActivityExitAnimation(int enterAnim, int exitAnim) {
        exitEnterAnim = enterAnim;
        exitExitAnim = exitAnim;
    }

    @Override
    public void finish() {
        super.finish();
        // Both zero means no override; one nonzero value is enough, and the zero side then plays
        // no animation.
        if (exitEnterAnim != 0 || exitExitAnim != 0) {
            overridePendingTransition(exitEnterAnim, exitExitAnim);
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    public void startActivity(Intent intent, boolean finish) {
        // Defaults to the new screen sliding in from the right over a still old one.
        startActivity(intent, finish, R.anim.slide_in_right, R.anim.slide_still);
    }

    /**
     * When finish is true this activity closes after starting the new one.
     */
    public void startActivity(Intent intent, boolean finish, int enterAnim, int exitAnim) {
        super.startActivity(intent);
        if (finish) {
            // finish runs before overridePendingTransition, so the pair given here replaces any
            // transition set through setActivityExitAnimation.
            finish();
        }
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void showToast(String text) {
        Toasty.normal(mContext, text).show();
    }

    public void showLoadingDialog(String msg) {
        // Closes any previous tip first, so replacing the field never leaves an older dialog
        // showing.
        dismissLoadingDialog();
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
        dialog = null;
    }

    /**
     * Closes any open tip, shows a success tip and closes it after 1500 ms.
     */
    public void showSuccessTip(String content) {
        dismissLoadingDialog();
        dialog = new TipDialog.Builder(mContext)
                .setIconType(2)
                .setTipWord(content)
                .create();
        dialog.show();
        final TipDialog tip = dialog;
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(() -> {
            // Skips closing if a newer tip replaced this one within 1500 ms, so an old timer can't
            // dismiss a later loading dialog.
            if (dialog == tip) {
                dismissLoadingDialog();
            }
        }, 1500);
    }

    /**
     * No negative button, so the dialog offers only the confirm action.
     */
    public void showConfirmDialog(String content, String confirmText, View.OnClickListener confirm) {
        new CircleDialog.Builder(this)
                .setText(content)
                .setPositive(confirmText, confirm)
                .show();
    }

    public void showConfirmDialog(String content, String cancelText, String confirmText,
                                  View.OnClickListener confirm) {
        // The cancel button has no listener and only closes the dialog.
        new CircleDialog.Builder(this)
                .setText(content)
                .setPositive(confirmText, confirm)
                .setNegative(cancelText, null)
                .show();
    }
}
