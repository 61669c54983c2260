/*
 * Shows a small popup with a hint text just below an anchor view. show inflates the layout, sets
 * the hint and drops the popup under the anchor with no offset. Each call creates a new popup, and
 * the focusable, outside-touchable and background settings let a touch outside dismiss it.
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

public class IdentityPopupHelper {

	private View view;
	private Context mContext;
	private String hint;

	public IdentityPopupHelper(Context context, View view,String hint) {
		this.view = view;
		this.mContext = context;
		this.hint = hint;
	}

	public void show() {
		View containerView = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_identity_popup_helper, null);
		TextView hintTv = (TextView) containerView.findViewById(R.id.tv_hint);
		hintTv.setText(hint);
        // The popup is sized to its content in both directions, unlike the filter popup, which
        // matches its anchor's width.
        PopupWindow mPopupWindow = new PopupWindow(containerView,
        		ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.showAsDropDown(view, 0, 0);
	}

}
