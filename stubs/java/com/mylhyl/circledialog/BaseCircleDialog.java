// Stand-in for CircleDialog (com.mylhyl.circledialog): only what this app calls.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dialog a CircleDialog.Builder shows; its views are built in code.
 */
public class BaseCircleDialog extends DialogFragment {

    CircleDialog.Builder builder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildView());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private View buildView() {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        root.setBackground(background);

        if (builder.title != null) {
            TextView title = text(builder.title, 18, Color.BLACK, Gravity.CENTER);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(dp(16), dp(20), dp(16), builder.text != null ? 0 : dp(20));
            root.addView(title);
        }
        if (builder.text != null) {
            TextView body = text(builder.text, 15, builder.textColor, builder.textGravity);
            int side = builder.textBodyPadding ? dp(24) : dp(16);
            body.setPadding(side, dp(builder.textBodyPadding ? 20 : 16), side, dp(builder.textBodyPadding ? 20 : 16));
            root.addView(body);
        }
        View line = new View(getActivity());
        line.setBackgroundColor(0xFFE0E0E0);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(getActivity());
        if (builder.negativeText != null) buttons.addView(button(builder.negativeText, 0xFF999999, builder.negativeListener), weight());
        if (builder.negativeText != null && builder.positiveText != null) {
            View divider = new View(getActivity());
            divider.setBackgroundColor(0xFFE0E0E0);
            buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (builder.positiveText != null) buttons.addView(button(builder.positiveText, 0xFF007AFF, builder.positiveListener), weight());
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        return root;
    }

    private TextView button(String label, int color, final View.OnClickListener listener) {
        TextView button = text(label, 16, color, Gravity.CENTER);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dismissAllowingStateLoss();
        });
        return button;
    }

    private TextView text(String value, int sp, int color, int gravity) {
        TextView view = new TextView(getActivity());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(gravity);
        return view;
    }

    private static LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
