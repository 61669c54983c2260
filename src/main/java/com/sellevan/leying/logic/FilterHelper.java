/*
 * Turns a wrapper view into a drop-down selector: a click opens a popup listing the configured
 * items, and choosing one writes it into the text view and tells an optional callback the new and
 * previous text. init must be called first, because it stores the items and attaches the click
 * listener; before that, clicks do nothing. The hint image is marked selected while the popup is
 * open and cleared when it closes, whether the user chose an item or touched outside. The current
 * choice is read back from the text view rather than kept in a field.
 */
package com.sellevan.leying.logic;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellevan.leying.R;

public class FilterHelper implements View.OnClickListener {

    private Context mContext;
    private View wrapperView;
    private TextView textView;
    private ImageView hintView;
    private OnClickCallback callback;

    private String title;
    private String[] items;

    public FilterHelper(Context context, View wrapperView, TextView textView,
            ImageView hintView) {
        this.wrapperView = wrapperView;
        this.textView = textView;
        this.hintView = hintView;
        this.mContext = context;
    }

    /**
     * The title is shown as the initial text, so getCurrentItem returns the title until an item is
     * chosen.
     */
    public void init(String title, String[] items) {
        this.title = title;
        this.items = items;
        wrapperView.setOnClickListener(this);
        textView.setText(this.title);
    }

    public void setOnItemClickListener(OnClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View arg0) {
        // Only clicks on the wrapper open the popup, even if this listener is attached to other
        // views.
        if (arg0 == wrapperView) {
            showItems(wrapperView);
        }
    }

    public String getCurrentItem() {
        return textView.getText().toString().trim();
    }

    private void showItems(final View view) {
        // The popup is exactly as wide as the wrapper and as tall as its content.
        int containerWidth = view.getWidth();
        View containerView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_filter_helper, null);
        final PopupWindow mPopupWindow = new PopupWindow(containerView, containerWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup wrapperView2 = (ViewGroup) containerView.findViewById(R.id.wrapper_view);
        mPopupWindow.setFocusable(true);
        // Being focusable and outside-touchable with a non-null background lets a touch outside or
        // the back key dismiss the popup, which fires the dismiss listener and clears the hint.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateHint(false);
            }
        });

        // With null or empty items the popup still opens, but it has no rows.
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                View itemView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_filter_item, null);
                TextView textview = (TextView) itemView
                        .findViewById(R.id.textview);
                textview.setText(items[i]);
                // The tag carries the row index for the click code, so tapping the third row gives
                // tag 2 and selects items[2].
                textview.setTag(i);
                textview.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        int i = (Integer) arg0.getTag();
                        itemClick(i);
                        mPopupWindow.dismiss();
                    }
                });
                wrapperView2.addView(itemView);
            }
        }
        mPopupWindow.showAsDropDown(view, 0, 0);

        updateHint(true);
    }

    /**
     * The old text is read before it is overwritten so the callback gets both values, for example
     * "Pop" as the new item and "All" as the old one.
     */
    private void itemClick(int i) {
        String srcString = textView.getText().toString().trim();
        textView.setText(items[i]);
        if (callback != null)
            callback.onItemClick(items[i], srcString);
    }

    private void updateHint(boolean open) {
        hintView.setSelected(open);
    }

    public static interface OnClickCallback {
        public abstract void onItemClick(String newItem, String oldItem);
    }

}
