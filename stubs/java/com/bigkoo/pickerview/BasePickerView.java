// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): only what this app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/** The dialog shared by the pickers: cancel, title and submit above the picker's own columns. */
abstract class BasePickerView {
    final Context context;
    String title = "", cancelText = "取消", submitText = "确定";
    View.OnClickListener cancelListener;
    private Dialog dialog;

    BasePickerView(Context context) {
        this.context = context;
    }

    abstract View makeContent();

    abstract void onSubmit(View submitButton);

    public void show() {
        if (dialog == null) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.addView(text(cancelText, v -> {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }), new LinearLayout.LayoutParams(-2, -2));
            bar.addView(text(title, null), new LinearLayout.LayoutParams(0, -2, 1));
            bar.addView(text(submitText, v -> {
                dialog.dismiss();
                onSubmit(v);
            }), new LinearLayout.LayoutParams(-2, -2));
            root.addView(bar);
            root.addView(makeContent());
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    private TextView text(String text, View.OnClickListener onClick) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        if (onClick != null) {
            tv.setTextColor(0xFF057DFF);
            tv.setOnClickListener(onClick);
        }
        return tv;
    }

    /** A column offering the items' texts. */
    static NumberPicker column(Context context, LinearLayout row) {
        // Columns here are the platform's NumberPicker, unlike Android-PickerView, which draws its
        // own wheel view.
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        row.addView(picker, new LinearLayout.LayoutParams(0, -2, 1));
        return picker;
    }

    static void setItems(NumberPicker picker, List<?> items, int selected) {
        String[] texts = new String[Math.max(1, items == null ? 0 : items.size())];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
    }
}
