// Stand-in for EasyPopup 1.0.x (com.zyyoona7.lib): only what this app calls.
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout and shown at a place relative to an anchor view.
 * Vertical places: 0 centre, 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned.
 * Horizontal places: 0 centre, 1 left of, 2 right of, 3 left edges aligned, 4 right edges aligned.
 */
public class EasyPopup {

    private final Context mContext;
    private final PopupWindow mPopupWindow = new PopupWindow();
    private View mContentView;

    public EasyPopup(Context context) {
        this.mContext = context;
    }

    public EasyPopup setContentView(int layoutId) {
        mContentView = LayoutInflater.from(mContext).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        mPopupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    /** Focusable, and a tap outside closes it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mPopupWindow.setFocusable(enable);
        mPopupWindow.setOutsideTouchable(enable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public EasyPopup createPopup() {
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) mContentView.findViewById(viewId);
    }

    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        int yOff; // showAsDropDown measures from the anchor's bottom edge
        switch (verticalGravity) {
            case 1: yOff = -(anchorHeight + height); break;
            case 2: yOff = 0; break;
            case 3: yOff = -anchorHeight; break;
            case 4: yOff = -height; break;
            default: yOff = -(anchorHeight + height) / 2;
        }
        int xOff; // and from the anchor's left edge
        switch (horizontalGravity) {
            case 1: xOff = -width; break;
            case 2: xOff = anchorWidth; break;
            case 3: xOff = 0; break;
            case 4: xOff = anchorWidth - width; break;
            default: xOff = (anchorWidth - width) / 2;
        }
        mPopupWindow.showAsDropDown(anchor, xOff + x, yOff + y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
