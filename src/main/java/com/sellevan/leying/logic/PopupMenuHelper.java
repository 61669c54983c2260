/*
 * Shows an array of strings as a tappable popup menu tied to an anchor view, either dropping down
 * below it (show) or placed directly above it (showUp). Each call builds a fresh PopupWindow and
 * inflates one row per item, tagged with its index. A tap sends that index to the
 * OnItemClickListener and then closes the popup.
 */
package com.sellevan.leying.logic;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellevan.leying.R;

public class PopupMenuHelper {



    /**
     * Receives the zero-based position of the tapped entry in the items array.
     */
    public interface OnItemClickListener {
        public void onItemClick(int i);
    }

    private Context mContext;
    private View view;
    private String[] items;
    private int width;

    /**
     * width1 becomes the popup width, in pixels or as a LayoutParams constant; the height always
     * wraps the content.
     */
    public PopupMenuHelper(Context context, View view, String[] items, int width1) {
        this.view = view;
        mContext = context;
        this.items = items;
        this.width = width1;
    }

    private OnItemClickListener callback;

    /**
     * Returns this so the listener can be chained before show() or showUp().
     */
    public PopupMenuHelper setOnItemClickListener(OnItemClickListener callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        view.getWidth();

        View popupView = LayoutInflater.from(mContext).inflate(R.layout.dialog_filter_helper, null);
        final PopupWindow mPopupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT);

        ViewGroup group = (ViewGroup) popupView.findViewById(R.id.wrapper_view);

        // Focusable and outside-touchable, with a background drawable set, so a touch outside the
        // popup closes it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_popup_menu_item, null);

                TextView tempTextView = (TextView) v.findViewById(R.id.textview);
                tempTextView.setText(items[i]);
                // The index is stored as the row's tag and read back in onClick, so each row
                // reports its own position without capturing the loop variable.
                tempTextView.setTag(i);
                tempTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick((Integer)v.getTag());
                        mPopupWindow.dismiss();
                    }
                });

                group.addView(v);
            }
        }


        mPopupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Places the popup above the anchor; the popup is measured by hand first, because it has no
     * height until it is laid out.
     */
    public void showUp() {


        View popupView = LayoutInflater.from(mContext).inflate(R.layout.dialog_filter_helper, null);
        final PopupWindow mPopupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT);

        ViewGroup group = (ViewGroup) popupView.findViewById(R.id.wrapper_view);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_popup_menu_item, null);

                TextView tempTextView = (TextView) v.findViewById(R.id.textview);
                tempTextView.setText(items[i]);
                tempTextView.setTag(i);
                tempTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick((Integer)v.getTag());
                        mPopupWindow.dismiss();
                    }
                });

                group.addView(v);
            }
        }

        int[] viewCoord = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        view.getLocationOnScreen(viewCoord);

        // A positive width is measured exactly, while 0 or a negative LayoutParams constant falls
        // back to unspecified and lets the content decide.
        popupView.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) : View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        // The popup's top goes one popup height above the anchor's top; for example, an anchor at
        // y 800 with a measured height of 300 gives y 500.
        int yPos = viewCoord[1] - popupView.getMeasuredHeight();

        // Gravity 0 places the window at the screen coordinates computed above, with its left edge
        // aligned to the anchor's left edge.
        mPopupWindow.showAtLocation(view, 0, viewCoord[0], yPos );
    }


    /**
     * Taps are ignored when no listener was set.
     */
    private void itemClick(int i) {
        if (callback != null) {
            callback.onItemClick(i);
        }
    }

}
