/*
 * Second step of a code-verification flow. It reads a mobile number, a type code and an optional
 * openid from its arguments, shows the mobile in a hint, starts a countdown through the presenter
 * and opens the keyboard on the code field. Typing a code of the right length submits it to the
 * presenter for checking. Tapping the countdown label asks the presenter for another code, and
 * onCountDown sets that label's enabled state and text.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sellevan.leying.R;
import com.sellevan.leying.views.ClearWriteEditText;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

public class RegisterSecondFragment extends AuthBaseFragment{
    @BindView(R.id.et_verify_code)
    ClearWriteEditText etVerify;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_mobile)
    TextView tvMobileHint;

    /**
     * Defaults to 1 when the argument is missing, and is passed unchanged with every presenter
     * request.
     */
    private int currentType = 1;
    private String mobile;
    private String openid;


    /**
     * Values travel in the arguments Bundle, so they survive fragment recreation; getArgs reads
     * them back under the same keys.
     */
    public static RegisterSecondFragment newInstance(String mobile, int type,  String openid) {
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putInt("type", type);
        args.putString("openid", openid);

        RegisterSecondFragment fragment = new RegisterSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgs() {
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to type 1, an empty mobile and a null openid; with no
            // arguments at all, mobile and openid stay null.
            currentType = args.getInt("type", 1);
            mobile = args.getString("mobile", "");
            openid = args.getString("openid", null);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_second;
    }

    @Override
    protected void initEventAndData() {
        tvMobileHint.setText("已向 " +mobile+ " 发送了一个验证码");
        mPresenter.startCountDown();
        QMUIKeyboardHelper.showKeyboard(etVerify,true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setFragmentAnimator(new DefaultHorizontalAnimator());
        setupTopbarAsBack();
    }

    @OnTextChanged(R.id.et_verify_code)
    void onTextChanged(CharSequence s) {
        // Any edit that leaves exactly 6 characters after trimming submits, including deleting a
        // 7th. The trimmed text is what gets submitted, so " 123456" is sent as "123456".
        if (s.toString().trim().length() == 6) {
            hideInputSoft();
            Logger.d("验证码输入: " + s.toString());
            submit(s.toString().trim());
        }
    }

    @OnClick(R.id.tv_count_down)
    void onCountDownClicked() {
        mPresenter.requestVerifyCode(mobile, currentType,openid,false);
    }

    /**
     * A disabled view delivers no clicks, so passing enabled=false blocks onCountDownClicked until
     * the presenter re-enables the label.
     */
    @Override
    public void onCountDown(boolean enabled, String countDownString) {
        tvCountDown.setEnabled(enabled);
        tvCountDown.setText(countDownString);
    }


    /**
     * Sends the trimmed code together with the stored mobile, type and openid.
     */
    private void submit(String code) {
        mPresenter.checkVerifyCode(mobile,code,currentType,openid);
    }

}
