/*
 * Binds a third-party login to an existing account. It takes the open id from the launching
 * intent, checks that the username and password are both non-empty, and hands them with the open
 * id to LoginHelper.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.logic.LoginHelper;

public class ThirdLoginBindActivity extends BaseActivity {

	public static final String KEY_OPEN_ID = "key_open_id";

	private EditText etUsername;
	private EditText etPassword;

	private String openid;

	@Override
	public void initVariables(Intent intent) {
		super.initVariables(intent);

		// May be null if the caller did not supply the extra; it is passed to the bind call as is.
		openid = intent.getStringExtra(KEY_OPEN_ID);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_third_login_bind;
	}

	@Override
	public void setContentViewsData(View contentView, Intent intent) {
		setActionBarUseBackButton("绑定账号");
	}

	@Override
	public void findViewsById(View contentView) {
		findView(contentView, R.id.btn_sure).setOnClickListener(this);
		etUsername = (EditText) findView(contentView, R.id.et_username);
		etPassword = (EditText) findView(contentView, R.id.et_password);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		case R.id.btn_sure:
			onBind();
			break;
		default:
			break;
		}
	}

	private void onBind() {
		String userName = etUsername.getText().toString();
		// The username is checked first, so with both fields blank only the username prompt is
		// shown.
		if (isEmpty(userName)) {
			showToast("请输入用户名");
			return;
		}
		String password = etPassword.getText().toString();
		if (isEmpty(password)) {
			showToast("请输入密码");
			return;
		}
		LoginHelper.getInstance().bindOldUser(this, this, userName,
				password, openid);
	}

}
