/*
 * Changes the signed-in user's password. reset checks the old and new fields, and sendHttpRequest
 * posts both passwords SHA-hashed with the fixed user parameters. On success the user is logged
 * out and the activity finishes with RESULT_OK.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.util.AndroidUtil;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.logic.PasswordHelper;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordResetActivity extends BaseActivity {

    private EditText oldPassword,newPassword;

    /**
     * Only delegates to the base class.
     */
    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_password_reset;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButton("修改密码");
    }

    @Override
    public void findViewsById(View contentView) {
        oldPassword=(EditText)findView(contentView,R.id.et_1);
        newPassword=(EditText)findView(contentView,R.id.et_2);
        findView(contentView, R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_sure:
                reset();
                break;
            default:break;
        }
    }

    /**
     * Stops at the first failure: old password empty, then new password empty, then new password
     * shorter than 6. Nothing is trimmed, so "12345 " is 6 characters and passes.
     */
    private void reset(){
        AndroidUtil.closeSoftKeyboard(this);

        String temp=oldPassword.getText().toString();
        if(isEmpty(temp)){
            showToast("请输入旧密码");
            return;
        }
        temp=newPassword.getText().toString();
        if(isEmpty(temp)){
            showToast("请输入新密码");
            return;
        }
        if(temp.length()<6){
            showToast("请输入大于 6 位密码");
            return;
        }
        sendHttpRequest();
    }

    /**
     * On success the message is shown and LoginHelper ends the session before RESULT_OK is set and
     * the screen closes.
     */
    private HttpCallBack httpCallback=new HttpCallBack(this) {
        @Override
        protected void requestOccurError(int tag) {
            showRequestErrorToast(tag);
        }

        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            showToast(message);
            LoginHelper.getInstance().logout(PasswordResetActivity.this);
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * Reads both fields again untrimmed, the same text reset validated, and hashes each with
     * PasswordHelper.
     */
    private void sendHttpRequest(){
        RequestParams params=new RequestParams();
        // UserEntity adds its fixed parameters before the two password fields.
        UserEntity.addFixedParams(params);
        params.put("oldPassword", PasswordHelper.getPasswordSHA(oldPassword.getText().toString()));
        params.put("newPassword", PasswordHelper.getPasswordSHA(newPassword.getText().toString()));

        sendPostRequestWithLoadingDialog("https://api.app.example/index.php/api/api/modifyPassword", params, httpCallback, null);
    }
}
