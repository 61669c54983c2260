/*
 * First screen of the registration, forgotten-password and mobile-change flows: it collects a
 * phone number and asks the presenter to send a verification code. newInstance packs mode,
 * pre-filled mobile and openid into arguments, and onCreate unpacks them. initViews fits title,
 * hint and service terms to the mode, and initEventAndData pre-fills the number. The send button
 * is enabled only while the text passes the mobile check, and the click checks again before
 * calling the presenter.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sellevan.leying.R;
import com.sellevan.leying.activity.WebViewActivity;
import com.sellevan.leying.utils.RxDataUtils;
import com.sellevan.leying.utils.RxRegUtils;
import com.sellevan.leying.utils.StringUtils;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

public class AuthFirstStep extends AuthBaseFragment {

    @BindView(R.id.auth_title)
    TextView tvTitle;

    @BindView(R.id.hint)
    TextView tvHint;

    @BindView(R.id.register_mobile)
    EditText etMobile;

    @BindView(R.id.service_terms_wrap)
    View serviceTermWrap;

    @BindView(R.id.service_terms)
    TextView serviceTerm;

    @BindView(R.id.register_send_verify)
    Button btnSendVerify;

    private String mobile = null;
    private String platform = null;
    private String openid = null;

    /**
     * Either string may be null; onCreate reads both back with null defaults.
     */
    public static AuthFirstStep newInstance(int type, String mobile, String openid) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("mobile", mobile);
        bundle.putString("openid", openid);

        AuthFirstStep sub = new AuthFirstStep();
        sub.setArguments(bundle);
        return sub;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // A missing type key reads as 0, which matches no case and so falls to the
            // registration branch of setupViewType.
            currentType = getArguments().getInt("type");
            mobile = getArguments().getString("mobile", null);
            openid = getArguments().getString("openid", null);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setFragmentAnimator(new DefaultHorizontalAnimator());
        setupTopbarAsBack();
        setupViewType();
    }

    private void setupViewType() {
        // Any value besides the two explicit modes, including TYPE_REGISTER and 0, gets the
        // registration texts and shows the service terms.
        switch (currentType) {
            case TYPE_FORGET_PASSWORD:
                setTitle("忘记密码 ?");
                setHint("请输入手机号以验证您的账号");
                showServiceTerms(false);
                setButton("发送验证码");
                break;
            case TYPE_MOBILE_CHANGE:
                setTitle("绑定手机号");
                setHint(null);
                showServiceTerms(false);
                setButton("发送验证码");
                break;
            default:
                // 注册
                setTitle("注册");
                setHint(null);
                showServiceTerms(true);
                setButton("发送验证码");
                break;
        }
    }

    private void setTitle(String title) {
        tvTitle.setText(title);
    }

    private void setHint(String hint) {
        // The modes without a hint pass null here, relying on isEmpty to hide the view with GONE
        // so it leaves no blank space.
        if (RxDataUtils.isEmpty(hint)) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(hint);
        }
    }

    private void showServiceTerms(boolean flag) {
        if (flag) {
            serviceTermWrap.setVisibility(View.VISIBLE);
        } else {
            serviceTermWrap.setVisibility(View.GONE);
        }
    }

    private void setButton(String message) {
        btnSendVerify.setText(message);
    }

    @Override
    protected void initEventAndData() {
        if (!RxDataUtils.isEmpty(mobile)) {
            // setText fires the text watcher, so the send button's enabled state is also set for a
            // pre-filled number.
            etMobile.setText(mobile);
        }
    }

    @OnTextChanged(R.id.register_mobile)
    void onTextChange(CharSequence s) {
        // Re-evaluated on every change; a partial number keeps the button disabled until the whole
        // text matches.
        if (RxRegUtils.isMobile(s.toString())) {
            btnSendVerify.setEnabled(true);
        } else {
            btnSendVerify.setEnabled(false);
        }
    }

    @OnClick(R.id.register_send_verify)
    void onSendVerifyClick() {
        hideInputSoft();

        // The click checks again, on trimmed text and with a different helper, so input that
        // enabled the button can still be refused here with a toast.
        if (!StringUtils.isMobile(etMobile.getText().toString().trim())) {
            showToast("请输入城阙的手机号码");
            return;
        }

        // currentType and openid tell the presenter which flow asked for the code; the reply
        // arrives through the AuthBaseFragment callbacks.
        mPresenter.requestVerifyCode(etMobile.getText().toString().trim(), currentType, openid, true);
    }

    @OnClick(R.id.service_terms)
    void onServiceTermClick() {
        // Opens the service terms page in a WebViewActivity with the terms label as its title.
        startActivity(WebViewActivity.newInstance(mContext, "http://api.service.example/index.php/open/news/18", "服务条款"), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_first_step;
    }
}
