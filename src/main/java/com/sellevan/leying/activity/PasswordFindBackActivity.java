/*
 * Lets a user set a new password for a forgotten account after proving ownership of a phone number
 * by SMS code. Requesting a code starts a 60-second countdown on the get-code button. Submitting
 * runs two chained POSTs: the code check returns a phoneTokenId, which the second request sends
 * with the phone number and the SHA-hashed new password before the screen finishes. isCountDown is
 * shared by the countdown handler, the text watcher and isMobile, so editing the number cannot
 * re-enable the button mid-countdown. The SMS receiver and pending countdown messages are both
 * cleared in releaseResources.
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
import android.widget.Button;
import android.widget.EditText;

import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.util.AndroidUtil;
import com.tornerio.frame.util.PatternUtil;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.logic.PasswordHelper;
import com.sellevan.leying.receiver.SMSReceiver;
import com.sellevan.leying.utils.LogUtil;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordFindBackActivity extends BaseActivity implements TextWatcher{

    private EditText etPhone,etVerifyCode,etPassword;
    private Button btnGetCode;
    /**
     * True from the moment a code request succeeds until the countdown reaches zero; isMobile
     * reads it so a valid number does not re-enable the button early.
     */
    private boolean isCountDown=false;
    private SMSReceiver smsReceiver;

    @Override
    public boolean whetherShowActionbar() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_password_find_back;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButton("找回密码");
        // The receiver registered here is unregistered in releaseResources, so its lifetime
        // matches the screen's.
        registerSMSReceiver();
    }

    private void registerSMSReceiver() {
        smsReceiver=new SMSReceiver();
        IntentFilter filter=new IntentFilter();
        // SMS_RECEIVED is an ordered broadcast, so the maximum priority lets this receiver see the
        // message ahead of lower-priority receivers.
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver,filter);

        // The receiver hands over the code it extracted; an empty or null code is ignored so an
        // unrelated SMS never clears what the user typed.
        smsReceiver.registerSMSCallback(new SMSReceiver.SMSCallBack() {
            @Override
            public void onReceiveSMS(String code) {
                if(!TextUtils.isEmpty(code)){
                    showToast("验证码已自动填写");
                    etVerifyCode.setText(code);
                }
            }
        });
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        if(smsReceiver!=null){
            unregisterReceiver(smsReceiver);
        }
        // A null token removes every pending message, which stops the countdown loop from touching
        // the button after the screen is released.
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void findViewsById(View contentView) {
        etPhone=(EditText)findView(contentView,R.id.et_phone);
        etVerifyCode=(EditText)findView(contentView,R.id.et_verify);
        etPassword=(EditText)findView(contentView,R.id.et_password);
        btnGetCode=(Button)findView(contentView,R.id.tv_verify);
        btnGetCode.setOnClickListener(this);
        // btn_register is the submit button here and starts onFindBack, not a registration.
        findView(contentView,R.id.btn_register).setOnClickListener(this);
        findView(contentView,R.id.tv_not).setOnClickListener(this);
        etPhone.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_verify:
                getVerifyCode();
                break;
            case R.id.tv_not:
                DialogManager.showMessageProblemDialog(this);
                break;
            case R.id.btn_register:
                onFindBack();
                break;
            default:break;
        }
    }

    /**
     * Checks run in order (phone, code, password) and the first failure shows its toast and stops;
     * the server is contacted only if all three pass.
     */
    private void onFindBack() {
        AndroidUtil.closeSoftKeyboard(this);
        String phone=etPhone.getText().toString().trim();
        // With the toast flag set, an invalid number both disables the get-code button and shows a
        // hint.
        if(!isMobile(phone,true)){
            return;
        }
        String verifyCode=etVerifyCode.getText().toString().trim();
        if(TextUtils.isEmpty(verifyCode)){
            showToast("请输入验证码");
            return;
        }
        String password = etPassword.getText().toString().trim();
        // The length is measured after trim, so " 12345 " counts as 5 characters and is rejected,
        // while "123456" passes.
        if(TextUtils.isEmpty(password)||password.length()<6){
            showToast("请输入大于 6 位的密码");
            return;
        }
        sendCheckVerifyCode(phone,verifyCode);
    }

    private void sendCheckVerifyCode(String phone, String verifyCode){
        RequestParams params=new RequestParams();
        // type 2 matches the value sendGetVerifyCode sends when requesting the code.
        params.put("type",2);
        params.put("phone",phone);
        params.put("verifyCode",verifyCode);

        sendPostRequestWithLoadingDialog("https://api.app.example/index.php/api/api/checkPhoneCode", params, checkVerifyCodeCallback, null);
    }

    /**
     * First step of the submit chain: getString throws JSONException if phoneTokenId is missing,
     * so the password request is only sent when the token exists.
     */
    protected HttpCallBack checkVerifyCodeCallback=new HttpCallBack(this) {
        @Override
        protected void requestOccurError(int tag) {
            showRequestErrorToast(tag);
        }

        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            LogUtil.i("验证结果 = "+message);
            String phoneTokenId = object.getString("phoneTokenId");
            sendFinBackRequest(phoneTokenId);
        }
    };

    /**
     * Second step: the server message is shown and the screen closes.
     */
    protected HttpCallBack findBackCallback=new HttpCallBack(this) {
        @Override
        protected void requestOccurError(int tag) {
            showRequestErrorToast(tag);
        }

        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            showToast(message);
            finish();
        }
    };

    /**
     * Phone and password are read from the fields again when the code check succeeds; the password
     * is hashed by PasswordHelper before being sent.
     */
    private void sendFinBackRequest(String phoneTokenId){
        RequestParams params=new RequestParams();
        params.put("phone",etPhone.getText().toString().trim());
        params.put("newPassword",PasswordHelper.getPasswordSHA(etPassword.getText().toString().trim()));
        params.put("phoneTokenId",phoneTokenId);

        sendPostRequestWithLoadingDialog("https://api.app.example/index.php/api/api/forgetPassword",params,findBackCallback,null);
    }

    /**
     * The keyboard closes only after the number passes, so an invalid number leaves it open next
     * to the hint.
     */
    private void getVerifyCode(){
        String phone=etPhone.getText().toString().trim();
        if(!isMobile(phone,true)){
            return;
        }
        AndroidUtil.closeSoftKeyboard(this);

        sendGetVerifyCode(phone);
    }

    /**
     * Each message carries the seconds left in arg1. A positive value shows it and posts arg1-1
     * one second later; zero restores the label and re-enables the button. Starting at 60, the
     * ticks show 60, 59 … 1, then reset about 60 seconds later. The no-argument Handler binds to
     * the thread that creates the activity field.
     */
    private Handler timeoutHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int sec=msg.arg1;
            if(sec>0){
                btnGetCode.setText(sec+"秒后重发");
                // A new Message is built each tick because the Looper recycles the delivered one
                // after handleMessage returns.
                Message theMessage=new Message();
                theMessage.arg1=sec-1;
                timeoutHandler.sendMessageDelayed(theMessage, 1000);
                isCountDown=true;
            }else{
                btnGetCode.setText("获取验证码");
                btnGetCode.setEnabled(true);
                isCountDown=false;
            }
        }
    };

    /**
     * Only a response with type 2 starts the countdown; any other type leaves the button unchanged
     * and shows nothing.
     */
    protected HttpCallBack getVerifyCodeCallback=new HttpCallBack(this) {
        @Override
        protected void requestOccurError(int tag) {
            showRequestErrorToast(tag);
        }

        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            int type=object.optInt("type");
            if(type==2){
                printf(object.toString());
                String hint=object.optString("message");
                showToast(hint);
                //倒计时
                btnGetCode.setEnabled(false);
                btnGetCode.setText("60秒后重发");
                isCountDown=true;
                Message theMessage=new Message();
                theMessage.arg1=60;
                // A zero delay delivers the first tick at once; it redraws 60 and schedules 59.
                timeoutHandler.sendMessageDelayed(theMessage,0);
            }
        }
    };

    protected void sendGetVerifyCode(String phone){
        RequestParams params=new RequestParams();
        params.put("type",2);
        params.put("phone",phone);

        sendPostRequestWithLoadingDialog("https://api.app.example/index.php/api/api/sendPhoneCode", params, getVerifyCodeCallback, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Outside a countdown, each edit re-checks the number silently, so the button turns on only
     * while the number is valid.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if(!isCountDown){
            String phone=etPhone.getText().toString().trim();
            isMobile(phone,false);
        }
    }

    /**
     * Returns PatternUtil's verdict. As a side effect, a valid number enables the button unless a
     * countdown runs, and an invalid one always disables it.
     */
    private boolean isMobile(String phone,boolean isShowToast){
        boolean isMobile=PatternUtil.isMobile(phone);
        if(isMobile){
            btnGetCode.setEnabled(!isCountDown);
        }else{
            btnGetCode.setEnabled(false);
            if(isShowToast) {
                showToast("请输入正确的手机号码");
            }
        }
        return isMobile;
    }
}
