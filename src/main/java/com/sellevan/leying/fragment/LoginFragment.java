/*
 * Login screen where the user types a mobile number and a password. The login button is enabled
 * only while the number passes StringUtils.isMobile and the trimmed password is non-empty, and it
 * hands both values to the presenter. Three icons start third-party login through the presenter
 * instead. An optional mobile passed to newInstance is prefilled on start, and the register and
 * forgot-password actions move on to an AuthFirstStep fragment.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sellevan.leying.R;
import com.sellevan.leying.utils.StringUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginFragment extends AuthBaseFragment {
    @BindView(R.id.login_mobile)
    EditText etMobile;
    @BindView(R.id.login_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    public static LoginFragment newInstance(String mobile) {
        Bundle bundle = new Bundle();
        // An empty or null mobile is left out of the bundle, so initEventAndData reads the default
        // empty string and skips the prefill.
        if (!TextUtils.isEmpty(mobile)) {
            bundle.putString("mobile", mobile);
        }
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String mobile = arguments.getString("mobile", "");
            // A saved number that fails the check is not shown at all. A valid one is filled in,
            // and the keyboard opens on the password field so the user can continue there.
            if (StringUtils.isMobile(mobile)) {
                etMobile.setText(mobile);
                QMUIKeyboardHelper.showKeyboard(etPassword, true);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // 设置标题右侧按钮,"注册"按钮
        setupTopbarRightButton("注册", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mode 1 with no prefilled mobile, unlike the forgot-password path, which passes
                // mode 2 and the typed number.
                startWithPop(AuthFirstStep.newInstance(1, null, null));
            }
        });
    }

    @OnClick(R.id.btn_login)
    void onLoginClicked() {
        String mobile = etMobile.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        mPresenter.login(mobile, password);
    }

    /* 微信登录 */
    @OnClick(R.id.iv_login_wechat)
    void onWeChatClicked() {
        mPresenter.umengLogin(SHARE_MEDIA.WEIXIN);
    }

    /* QQ登录 */
    @OnClick(R.id.iv_login_qq)
    void onQQClicked() {
        mPresenter.umengLogin(SHARE_MEDIA.QQ);
    }

    /* 新浪微博登录 */
    @OnClick(R.id.iv_login_sina)
    void onWeiboClicked() {
        mPresenter.umengLogin(SHARE_MEDIA.SINA);
    }

    @OnTextChanged(R.id.login_mobile)
    void onMobileChanged(CharSequence text) {
        onInputChanged();
    }

    @OnTextChanged(R.id.login_password)
    void onPasswordChanged(CharSequence text) {
        onInputChanged();
    }

    private void onInputChanged() {
        String mobile = etMobile.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        boolean enable = StringUtils.isMobile(mobile) && !isEmpty(password);
        btnLogin.setEnabled(enable);
    }

    @OnClick(R.id.btn_forget_password)
    void onForgetPassword() {
        // Unlike login, this text is passed untrimmed and unchecked, so it may be empty or not a
        // valid number.
        String mobile = etMobile.getText().toString();
        startWithPop(AuthFirstStep.newInstance(2, mobile, null));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }
}
