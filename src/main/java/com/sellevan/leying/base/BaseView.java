/*
 * Declares what a screen offers to the code that drives it: starting activities, with a result,
 * with a finish flag or with extra int arguments. It also covers handling back, showing toasts,
 * loading and confirm dialogs and success tips, and giving its Context.
 */
package com.sellevan.leying.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 基础界面接口
 */
public interface BaseView {
    void startActivity(Intent intent);

    void startActivity(Class activity, Bundle args, boolean finish);

    void startActivity(Class act, Bundle args, boolean finish, int resid, int anim);

    void startActivityForResult(Intent intent, int request);

    void onActivityBackPress();

    void showToast(String text);

    void dismissLoadingDialog();

    void showLoadingDialog(String text);

    void showConfirmDialog(String text, String confirmText, View.OnClickListener listener);

    void showConfirmDialog(String title, String content, String confirmText, View.OnClickListener listener);

    void showSuccessTip(String content);

    Context getContext();
}
