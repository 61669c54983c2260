/*
 * Registers an account by phone in three server steps: send an SMS code, check the code to get a
 * phone token, then register with the phone, a hashed password and that token. The get-code button
 * is enabled only while the phone field holds a valid mobile number and no countdown runs. After a
 * code is sent, timeoutHandler posts itself a message each second counting 60 down to 0, and
 * isCountDown is the flag shared by the handler, the text watcher and isMobile. An SMS receiver
 * registered when the content is set fills in the code; it and pending countdown messages are
 * dropped in releaseResources. On success the login listeners are notified, a register event is
 * logged and the identity selection screen opens.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.util.AndroidUtil;
import com.tornerio.frame.util.PatternUtil;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.base.BaseWebActivity;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.logic.PasswordHelper;
import com.sellevan.leying.receiver.SMSReceiver;
import com.sellevan.leying.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Register the first step, used to get the phone number and verify code
 */
public class RegisterFirstStepActivity extends BaseActivity implements TextWatcher
{
	private EditText etPhone, etVerifyCode, etPassword;
	private Button   btnGetCode;
	private SMSReceiver smsReceiver;
	private String      lyOpenID;

	/**
	 * True while the countdown runs; stops isMobile from re-enabling the get-code button.
	 */
	private boolean isCountDown = false;
	/** The handler is used to change the UI of an countdown timer */
	private Handler  timeoutHandler       = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// arg1 holds the seconds left; each tick schedules the next with arg1 - 1 one second
			// later, so from 60 the label runs 60 down to 1 and the 0 message restores the label
			// and the button.
			int seconds = msg.arg1;
			if (seconds > 0)
			{
				btnGetCode.setText(seconds + "秒后重发");
				// A new Message is built each tick rather than re-sending msg, which the Looper
				// recycles after handleMessage returns.
				Message theMessage = new Message();
				theMessage.arg1 = seconds - 1;
				timeoutHandler.sendMessageDelayed(theMessage, 1000);
				isCountDown = true;
			}
			else
			{
				btnGetCode.setText("获取验证码");
				btnGetCode.setEnabled(true);
				isCountDown = false;
			}
		}
	};

	@Override
	public void initVariables(Intent intent)
	{
		super.initVariables(intent);
		// Optional; sendRegisterRequest adds it only when non-empty.
		lyOpenID = intent.getStringExtra("lyOpenID");
	}

	@Override
	public boolean whetherShowActionbar()
	{
		return false;
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		// Resizes the window to fill the screen after the layout is set.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public int getContentLayoutId()
	{
		return R.layout.activity_register_first;
	}

	@Override
	public void setContentViewsData(View contentView, Intent intent)
	{
		setTitleView(contentView, getResources().getColor(R.color.red_aunt), R.mipmap.ic_back, "注册账号", -1);
		registerSMSReceiver();
	}

	private void registerSMSReceiver()
	{
		smsReceiver = new SMSReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Maximum priority places this receiver early in the ordered SMS broadcast.
		intentFilter.setPriority(Integer.MAX_VALUE);
		intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(smsReceiver, intentFilter);
		smsReceiver.registerSMSCallback(new SMSReceiver.SMSCallBack()
		{
			@Override
			public void onReceiveSMS(String code)
			{
				// Empty codes from the receiver are ignored, leaving the field as typed.
				if (!TextUtils.isEmpty(code))
				{
					showToast("验证码已自动填写");
					etVerifyCode.setText(code);
				}
			}
		});
	}

	@Override
	public void releaseResources()
	{
		super.releaseResources();
		// The receiver is registered in setContentViewsData; the null check covers release before
		// that ran.
		if (smsReceiver != null)
		{
			unregisterReceiver(smsReceiver);
		}
		// Dropping every queued message stops the countdown from touching btnGetCode after
		// release.
		timeoutHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void findViewsById(View contentView)
	{
		etPhone = findView(contentView, R.id.et_phone);
		etVerifyCode = findView(contentView, R.id.et_verify);
		etPassword = findView(contentView, R.id.et_password);
		btnGetCode = findView(contentView, R.id.tv_verify);
		btnGetCode.setOnClickListener(this);
		findView(contentView, R.id.btn_register).setOnClickListener(this);
		findView(contentView, R.id.tv_not).setOnClickListener(this);
		findView(contentView, R.id.tv_login).setOnClickListener(this);
		findView(contentView, R.id.tv_service_term).setOnClickListener(this);

		// Only the phone field is watched, so the button state follows the number as it is typed.
		etPhone.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_verify:
				getVerifyCode();
				break;
			case R.id.tv_not:
				DialogManager.showMessageProblemDialog(this);
				break;
			case R.id.btn_register:
				onRegister();
				break;
			case R.id.tv_service_term:
				BaseWebActivity.startToWebActivity(this, "服务条款", "https://api.backend.example/index.php/api/Other/serviceTerm");
				break;
			case R.id.tv_login:
				startActivity(new Intent(this, LoginActivity.class));
				finish();
				break;
		}
	}

	private void onRegister()
	{
		AndroidUtil.closeSoftKeyboard(this);
		final String phoneCode = etPhone.getText().toString().trim();
		// Checks run in order: phone (with a toast), non-empty code, then a password of at least 6
		// characters after trimming; each failure stops with its own toast.
		if (!isMobile(phoneCode, true))
			return;
		final String verifyCode = etVerifyCode.getText().toString().trim();
		if (TextUtils.isEmpty(verifyCode))
		{
			showToast("请输入验证码");
			return;
		}
		final String password = etPassword.getText().toString().trim();
		if (TextUtils.isEmpty(password) || password.length() < 6)
		{
			showToast("请输入大于 6 位的密码");
			return;
		}

		// Registration does not start here; the code is checked first and checkVerifyCodeCallback
		// sends the register request.
		sendCheckVerifyCode(phoneCode, verifyCode,password);
	}

	private void sendCheckVerifyCode(String phoneCode, String verifyCode,String password)
	{
		RequestParams requestParams = new RequestParams();
		requestParams.put("type",1);
		requestParams.put("phone", phoneCode);
		requestParams.put("verifyCode", verifyCode);
		sendPostRequestWithLoadingDialog("https://api.backend.example/index.php/api/api/checkPhoneCode", requestParams, checkVerifyCodeCallback, null);
	}

	private void sendRegisterRequest(String phoneTokenId)
	{
		RequestParams requestParams = new RequestParams();
		// Phone and password are read again from the fields; the trimmed password is sent only as
		// the hash from PasswordHelper.getPasswordSHA.
		requestParams.put("phone", etPhone.getText().toString().trim());
		requestParams.put("password", PasswordHelper.getPasswordSHA(etPassword.getText().toString().trim()));
		requestParams.put("phoneTokenId", phoneTokenId);
		if(!TextUtils.isEmpty(lyOpenID))
			requestParams.put("lyOpenID", lyOpenID);
		sendPostRequestWithLoadingDialog("https://api.backend.example/index.php/api/api/register", requestParams, registerHttpCallback, null);
	}

	protected HttpCallBack registerHttpCallback = new  HttpCallBack(this)
	{
		@Override
		protected void requestOccurError(int tag)
		{
			showRequestErrorToast(tag);
		}

		@Override
		protected void handleSuccess(JSONObject object, String message) throws JSONException
		{
			// A null object does nothing: no toast, no navigation, the screen stays.
			if(object != null)
			{
				LoginHelper.getInstance().notifyAllListener(RegisterFirstStepActivity.this, RegisterFirstStepActivity.this, object);
				registerSuccess(message);
			}
		}
	};
	protected  HttpCallBack checkVerifyCodeCallback = new HttpCallBack(this)
	{
		@Override
		protected void requestOccurError(int tag)
		{
			showRequestErrorToast(tag);
		}

		@Override
		protected void handleSuccess(JSONObject object, String message) throws JSONException
		{
			String msg = "验证结果 = " + message;
			LogUtil.i(msg);
			// getString throws JSONException when phoneTokenId is absent, so sendRegisterRequest
			// is then not called.
			String phoneTokenId = object.getString("phoneTokenId");
			sendRegisterRequest(phoneTokenId);
		}
	};

	private void registerSuccess(String successMessage)
	{
		final String phoneCode = etPhone.getText().toString().trim();
		HashMap<String, String> infoMap = new HashMap<>();
		infoMap.put("username", phoneCode);
		// Logs a register event with the phone number as the username value.
		MobclickAgent.onEvent(this, "register", infoMap);
		showToast( successMessage);
		startActivity(IdentitySelectActivity.getStartActivity(this, 1));
		finish();
	}

	private void getVerifyCode()
	{
		final String phoneCode = etPhone.getText().toString().trim();
		if (!isMobile(phoneCode, true))
			return;

		AndroidUtil.closeSoftKeyboard(this);
		sendGetVerifyCode(phoneCode);
	}
	protected void sendGetVerifyCode(String phoneCode)
	{
		RequestParams requestParams = new RequestParams();
		requestParams.put("type",1);
		requestParams.put("phone", phoneCode);
		sendPostRequestWithLoadingDialog("https://api.backend.example/index.php/api/api/sendPhoneCode", requestParams, getVerifyCodeCallback, null);
	}
	protected HttpCallBack getVerifyCodeCallback = new HttpCallBack(this)
	{
		@Override
		protected void requestOccurError(int tag)
		{
			showRequestErrorToast(tag);
		}

		@Override
		protected void handleSuccess(JSONObject object, String message) throws JSONException
		{
			// Only type 1 starts the countdown; any other type shows nothing and leaves the button
			// as it was.
			int type = object.optInt("type");
			if (type==1)
			{
				printf(object.toString());
				String hint = object.optString("message");

				showToast(hint);
				// Disabled and flagged before the first tick runs, so a second tap cannot resend
				// in between.
				btnGetCode.setEnabled(false);
				btnGetCode.setText("60秒后重发");
				isCountDown = true;
				Message theMessage = new Message();
				theMessage.arg1 = 60;
				// A zero delay queues the 60 tick at once; it repaints the same label and
				// schedules 59.
				timeoutHandler.sendMessageDelayed(theMessage, 0);
			}
		}
	};
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Skipped during the countdown; isMobile would otherwise be reached on every keystroke
		// while the button must stay disabled.
		if (!isCountDown)
			isMobile(etPhone.getText().toString().trim(), false);
	}

	/**
	 * Returns whether the text is a mobile number and sets the button to match: a valid number
	 * enables it only when no countdown runs, an invalid one always disables it; the toast is
	 * shown only when isShowToast is true, which clicks pass and typing does not.
	 */
	private boolean isMobile(String theString, boolean isShowToast)
	{
		if (PatternUtil.isMobile(theString))
		{
			btnGetCode.setEnabled(!isCountDown);
		}
		else
		{
			btnGetCode.setEnabled(false);
			if (isShowToast)
				showToast("请输入正确的手机号码");
			return false;
		}
		return true;
	}
}
