/*
 * Base class for the app's fragments. It gives them a title-bar builder, keyboard closing, request
 * pass-throughs and the same error toast as BaseActivity. setTitleView wires the icons to
 * overridable click hooks that do nothing by default, and it keeps only the left button in a
 * field, for setTitleLeftBtnVisibility.
 */
package com.sellevan.leying.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.frame.FrameBaseFragment;
import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.util.AndroidUtil;
import com.sellevan.leying.R;
import com.loopj.android.http.RequestParams;

public abstract class BaseFragment extends FrameBaseFragment {

	/**
	 * Empty default, so subclasses need not implement it.
	 */
	@Override
	public void initVariables(Bundle savedInstanceState) {

	}
	
	/**
	 * Resource id that tells setTitleView to hide a button.
	 */
	protected static final int UNAVAILABLE_ID = -1;
	
	private ImageView ivTitleLeft = null;

	protected void setTitleView(View titleView, int bgColor, int backResId,
			String titleStr, int rightResId) {
		ImageView ivLeft = (ImageView) findView(titleView, R.id.iv_title_left);
		// With UNAVAILABLE_ID the button is GONE and has no listener; the reference is still
		// stored, so setTitleLeftBtnVisibility can show it again without a click handler.
		if (backResId != UNAVAILABLE_ID) {
			ivLeft.setImageResource(backResId);
			ivLeft.setVisibility(View.VISIBLE);
			ivLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onTitleLeftBtnClick(v);
				}
			});
		} else {
			ivLeft.setVisibility(View.GONE);
		}
		ivTitleLeft = ivLeft;

		// The right button and the title are not kept in fields, so later changes must go through
		// the title view itself.
		ImageView ivRight = (ImageView) findView(titleView, R.id.iv_title_right);
		if (rightResId != UNAVAILABLE_ID) {
			ivRight.setImageResource(rightResId);
			ivRight.setVisibility(View.VISIBLE);
			ivRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onTitleRightBtnClick(v);
				}
			});
		} else {
			ivRight.setVisibility(View.GONE);
		}

		TextView tvTitle = (TextView) findView(titleView, R.id.tv_title);
		tvTitle.setText(titleStr);

		// bgColor goes to setBackgroundColor, so pass a color value, not a resource id.
		findView(titleView, R.id.layout_title).setBackgroundColor(bgColor);
	}

	/**
	 * Unlike BaseActivity, a left tap does nothing by default; override to close or navigate.
	 */
	protected void onTitleLeftBtnClick(View v) {}
	
	protected void onTitleRightBtnClick(View v){}

	protected void closeKeyboard() {
		// mContext comes from the framework fragment base.
		AndroidUtil.closeSoftKeyboard(mContext);
	}
	
	@Override
	protected void sendGetRequest(String url, RequestParams params,
			HttpCallBack callback, boolean showProgressView) {
		super.sendGetRequest(url, params, callback, showProgressView);
	}

	@Override
	protected void sendGetRequestWithLoadingDialog(String url,
			RequestParams params, HttpCallBack callback, String loadStr) {
		super.sendGetRequestWithLoadingDialog(url, params, callback, loadStr);
	}

	@Override
	protected void sendPostRequest(String url, RequestParams params,
			HttpCallBack callback, boolean showProgressView) {
		super.sendPostRequest(url, params, callback, showProgressView);
	}

	@Override
	protected void sendPostRequestWithLoadingDialog(String url,
			RequestParams params, HttpCallBack callback, String loadStr) {
		super.sendPostRequestWithLoadingDialog(url, params, callback, loadStr);
	}

	/**
	 * Does nothing until setTitleView has run.
	 */
	protected void setTitleLeftBtnVisibility(int visibility) {
		if (ivTitleLeft != null)
			ivTitleLeft.setVisibility(visibility);
	}
	
	protected void showRequestErrorToast(int error) {
		// Code 2 gives a network-error toast; any other code gives a server-busy toast.
		if (error == 2) {
			showToast("网络出错");
		} else
			showToast("服务器繁忙");
	}
}
