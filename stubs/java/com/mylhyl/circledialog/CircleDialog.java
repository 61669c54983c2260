// Stand-in for CircleDialog (com.mylhyl.circledialog): only what this app calls.
package com.mylhyl.circledialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.Gravity;
import android.view.View;

/**
 * A rounded dialog with an optional title, a body text and up to two buttons.
 */
public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {
        final Activity activity;
        String title;
        String text;
        int textColor = 0xFF333333;
        int textGravity = Gravity.CENTER;
        boolean textBodyPadding;
        String positiveText;
        View.OnClickListener positiveListener;
        String negativeText;
        View.OnClickListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setTextGravity(int gravity) {
            this.textGravity = gravity;
            return this;
        }

        /** Wider margins around the body text. */
        public Builder setTextBodyPadding() {
            this.textBodyPadding = true;
            return this;
        }

        /** The button that confirms; the dialog closes after the listener (may be null) runs. */
        public Builder setPositive(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /** The button that cancels; the dialog closes after the listener (may be null) runs. */
        public Builder setNegative(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public DialogFragment show() {
            BaseCircleDialog dialog = new BaseCircleDialog();
            dialog.builder = this;
            dialog.show(activity.getFragmentManager(), "circleDialog");
            activity.getFragmentManager().executePendingTransactions();
            return dialog;
        }
    }
}
