// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): only what this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog; its views are built in code.
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** A menu: one row per item; a tap reports the item's index to the listener. */
    public static class MenuDialogBuilder {
        private final Context context;
        private final LinearLayout menu;
        private final QMUIDialog dialog;

        public MenuDialogBuilder(Context context) {
            this.context = context;
            this.dialog = new QMUIDialog(context);
            this.menu = new LinearLayout(context);
            menu.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            menu.setBackground(background);
        }

        public MenuDialogBuilder addItems(CharSequence[] items, final DialogInterface.OnClickListener listener) {
            for (int i = 0; i < items.length; i++) {
                final int which = i;
                TextView row = new TextView(context);
                row.setText(items[i]);
                row.setTextColor(Color.BLACK);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(24), 0, dp(24), 0);
                row.setOnClickListener(v -> {
                    if (listener != null) listener.onClick(dialog, which);
                });
                menu.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56)));
            }
            return this;
        }

        public QMUIDialog show() {
            dialog.setContentView(menu, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return dialog;
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }
    }
}
