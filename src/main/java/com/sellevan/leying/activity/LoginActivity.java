/*
 * Signs a user in either with a phone number and password or through third-party OAuth via
 * UMShareAPI; the actual login is passed to LoginHelper. The form is checked in order (empty
 * phone, phone format, empty password), and checking stops at the first failure with a toast. On a
 * completed authorization, the platform is mapped to a key and an id field is taken from the
 * returned map, then both go to LoginHelper.thirdLogin. onActivityResult forwards results to
 * UMShareAPI so the SDK receives the platform's authorization response.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tornerio.frame.util.PatternUtil;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.logic.LoginHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    private EditText mEditUserName;
    private EditText mEditPassword;

    private UMShareAPI umShareAPI;

    @Override
    public boolean whetherShowActionbar() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setTitleView(contentView, getResources().getColor(R.color.red_aunt), R.mipmap.ic_back, "登录", -1);
        mEditUserName.setText(LoginHelper.getInstance().getUserNameIfSaved(this));
        // Pre-fills any saved user name and moves the cursor to its end.
        mEditUserName.setSelection(mEditUserName.getText().toString().length());
    }

    @Override
    public void findViewsById(View contentView) {
        mEditUserName = (EditText) findView(contentView, R.id.et_username);
        mEditPassword = (EditText) findView(contentView, R.id.et_password);
        findView(contentView, R.id.iv_login_wechat).setOnClickListener(this);
        findView(contentView, R.id.iv_login_qq).setOnClickListener(this);
        findView(contentView, R.id.iv_login_sina).setOnClickListener(this);
        findView(contentView, R.id.btn_login).setOnClickListener(this);
        findView(contentView, R.id.tv_register).setOnClickListener(this);
        findView(contentView, R.id.tv_forget).setOnClickListener(this);
    }

    @Override
    public Object invokeController(int action, Object... params) {
        // Action 94209 is answered with null here and not passed to the base class; all other
        // actions go to super.
        if (action == 94209) {
            return null;
        }
        return super.invokeController(action, params);
    }


    @Override
    public void onClick(View v) {
        // The base click handling runs first, then this class dispatches by view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.iv_login_wechat:
                umengLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_login_qq:
                umengLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_login_sina:
                umengLogin(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterFirstStepActivity.class));
                // Registration replaces this screen, while password recovery keeps it on the back
                // stack.
                finish();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, PasswordFindBackActivity.class));
                break;
            default:
                break;
        }
    }

    private void login() {
        String userName = mEditUserName.getText().toString();
        String password = mEditPassword.getText().toString();
        if (isEmpty(userName)) {
            showToast("请输入手机号码");
        } else if (!PatternUtil.isMobile(userName)) {
            showToast("请输入正确的手机号码");
        } else if (isEmpty(password)) {
            showToast("请输入密码");
        } else {
            LoginHelper.getInstance().loginFromActivity(this, userName, password);
        }
    }

    private void umengLogin(SHARE_MEDIA platform) {
        // Kept in a field so onActivityResult can forward results to the same instance.
        umShareAPI = UMShareAPI.get(this);
        umShareAPI.doOauthVerify(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                printf(map.toString());
                // Each of the three callbacks dismisses the loading dialog.
                dismissLoadingDialog();
                String openID;
                String thirPlatform;
                // QQ reads "openid" and SINA reads "uid". Every other platform, in practice
                // WEIXIN, gets the key "weix" and reads "unionid".
                if (share_media == SHARE_MEDIA.QQ) {
                    thirPlatform = "qq";
                    openID = map.get("openid");
                    showToast("QQ授权成功");
                } else if (share_media == SHARE_MEDIA.SINA) {
                    thirPlatform = "sina";
                    openID = map.get("uid");
                    showToast("微博授权成功");
                } else {
                    thirPlatform = "weix";
                    openID = map.get("unionid");
                    showToast("微信授权成功");
                }
                onAuthSuccess(openID, thirPlatform);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                showToast("授权失败" + throwable.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                showToast("取消授权");
                dismissLoadingDialog();
            }
        });
    }

    private void onAuthSuccess(String openID, String platform) {
        LoginHelper.getInstance().thirdLogin(this, this, openID, platform);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field is null until an OAuth login has started, so plain results are only passed to
        // super.
        if (umShareAPI != null) {
            umShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }
}
