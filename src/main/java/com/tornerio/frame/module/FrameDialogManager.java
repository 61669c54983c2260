/*
 * Configures and shows dialogs: one method fits a caller's content view into a dialog five sixths
 * of the screen wide, the other inflates, shows and returns a loading dialog. Neither dialog
 * closes on a touch outside it.
 */
package com.tornerio.frame.module;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tornerio.frame.FrameApplication;
import com.tornerio.frame.R;

public class FrameDialogManager extends CommonModule {

    /**
     * @param contentView
     * @param dialog
     * @Title: setDialogAttributes
     * @Description: 设置Dialog的属性，宽度为屏幕宽度的5/6
     */
    public static void setDialogAttributes(View contentView, Dialog dialog) {
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer maths with the multiply done first: a 1080-pixel screen gives 1080 * 5 / 6 =
        // 900. FrameApplication.screenWidth must already be set when this runs.
        lp.width = FrameApplication.screenWidth * 5 / 6; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public static Dialog showLoadingDialog(Context context, String loadText) {
        Dialog loadingDialog = new Dialog(context, R.style.DialogExitStyle);
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.my_loading_dialog, null);
        // Empty text leaves the layout's own label in place.
        if (!TextUtils.isEmpty(loadText)) {
            TextView tvLoadText = (TextView) mDialogView.findViewById(R.id.tv_loading);
            tvLoadText.setText(loadText);
        }
        loadingDialog.setContentView(mDialogView);
        loadingDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Shown at once and returned so the caller can dismiss it when loading ends; the back key
        // can still cancel it, since only outside touches are disabled.
        loadingDialog.show();
        return loadingDialog;
    }


}
