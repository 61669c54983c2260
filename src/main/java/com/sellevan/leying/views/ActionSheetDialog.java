/*
 * Builds a bottom sheet dialog in code. builder() creates the dialog and its vertical container,
 * the setters and addSheetItem collect settings, and show() adds the rows and displays the dialog.
 * builder() must come first, because setCancelable, setCanceledOnTouchOutside and show all use the
 * dialog and container it creates. Rows are built only inside show, so the title and items must be
 * set before show is called.
 */
package com.sellevan.leying.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的操作列表: 可选标题, 若干选项, 最下面是 "取消"
 */
public class ActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;
    private String title;
    /**
     * Items keep their insertion order, which sets both the row order and the position passed to
     * listeners.
     */
    private final List<SheetItem> items = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // This grey shows through the top margins between rows and acts as the separators.
        content.setBackgroundColor(Color.parseColor("#EFEFF4"));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // The transparent background, bottom gravity and full width let the sheet span the bottom
        // edge of the screen instead of sitting in the default framed dialog.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param listener gets the item's 1-based position among the sheet items
     */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        items.add(new SheetItem(text, color, listener));
        return this;
    }

    public void show() {
        if (title != null) {
            TextView tvTitle = addRow(title, "#8F8F8F", 13, 1);
            tvTitle.setClickable(false);
        }
        for (int i = 0; i < items.size(); i++) {
            SheetItem item = items.get(i);
            // Positions are 1-based and the title is not counted: the first item reports 1 and the
            // third reports 3.
            int which = i + 1;
            TextView row = addRow(item.name, item.color.getName(), 18, 1);
            // item and which are captured per iteration, so each row reports its own position. The
            // dialog is dismissed after the listener runs, and also when there is no listener.
            row.setOnClickListener(v -> {
                if (item.listener != null) {
                    item.listener.onClick(which);
                }
                dialog.dismiss();
            });
        }
        // Cancel comes last, and its 8dp top margin sets it apart from the items.
        addRow("取消", "#037BFF", 18, 8).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private TextView addRow(String text, String color, int textSize, int marginTopDp) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.parseColor(color));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        row.setBackgroundColor(Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        params.topMargin = (int) (marginTopDp * density);
        content.addView(row, params);
        return row;
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        /**
         * The colour is kept as a hex string, which addRow parses with Color.parseColor.
         */
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }
}
