/*
 * Lets a user who signed in through a third party choose between registering a new account and
 * binding an existing one. The open id from the intent is forwarded to either screen, and this
 * screen finishes itself so it leaves the back stack.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;

import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;

public class ThirdLoginSelectActivity extends BaseActivity {

	/**
	 * The value differs from ThirdLoginBindActivity.KEY_OPEN_ID, so callers must use this constant
	 * to start this screen.
	 */
	public static final String KEY_OPEN_ID = "key_openid";
	private String openId;

	@Override
	public void initVariables(Intent intent) {
		super.initVariables(intent);

		openId = intent.getStringExtra(KEY_OPEN_ID);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_third_login;
	}

	@Override
	public void setContentViewsData(View contentView, Intent intent) {
		setActionBarUseBackButton("第三方登录");
	}

	@Override
	public void findViewsById(View contentView) {

		findView(contentView, R.id.btn_register).setOnClickListener(this);
		findView(contentView, R.id.btn_bind).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		case R.id.btn_register:
			onRegister();
			break;
		case R.id.btn_bind:
			onBind();
			break;

		default:
			break;
		}
	}

	private void onBind() {
		Intent intent = new Intent(this, ThirdLoginBindActivity.class);
		intent.putExtra(ThirdLoginBindActivity.KEY_OPEN_ID, openId);
		startActivity(intent);
		finish();
	}

	private void onRegister() {
		Intent intent = new Intent(this, RegisterFirstStepActivity.class);
		// Registration receives the id under its own key rather than under either KEY_OPEN_ID
		// constant.
		intent.putExtra("lyOpenID", openId);
		startActivity(intent);
		finish();
	}

}
