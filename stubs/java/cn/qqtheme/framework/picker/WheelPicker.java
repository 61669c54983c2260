// Stand-in for AndroidPicker's old WheelPicker (cn.qqtheme.framework.picker): only what this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom dialog with a 取消/确定 bar above the wheels the subclass makes; 确定 calls onSubmit
 * and then dismisses.
 */
public abstract class WheelPicker {
    protected Activity activity;
    protected int screenWidthPixels;
    protected int textSize = 16;
    protected int textColorNormal = 0xFF999999;
    protected int textColorFocus = 0xFF0288CE;
    protected boolean lineVisible = true;
    protected int lineColor = 0xFF0288CE;
    protected int offset = 2;
    private Dialog dialog;
    private LinearLayout rootView;

    public WheelPicker(Activity activity) {
        this.activity = activity;
        screenWidthPixels = activity.getResources().getDisplayMetrics().widthPixels;
    }

    protected abstract View makeCenterView();

    protected void onSubmit() {
    }

    public View getRootView() {
        return rootView;
    }

    public void show() {
        if (dialog == null) {
            rootView = new LinearLayout(activity);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(activity);
            bar.addView(button("取消", v -> dismiss()), new LinearLayout.LayoutParams(0, -2, 1));
            bar.addView(button("确定", v -> {
                onSubmit();
                dismiss();
            }), new LinearLayout.LayoutParams(0, -2, 1));
            rootView.addView(bar);
            rootView.addView(makeCenterView());
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private TextView button(String text, View.OnClickListener onClick) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(textColorFocus);
        tv.setGravity(text.equals("取消") ? Gravity.START : Gravity.END);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setOnClickListener(onClick);
        return tv;
    }
}
