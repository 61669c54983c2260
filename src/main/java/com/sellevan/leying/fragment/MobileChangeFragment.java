/*
 * Three-step mobile number change, where each step is a new instance of this fragment chosen by
 * the "type" argument. Step 1 checks the login password, step 2 takes the new number and requests
 * a code, and step 3 takes the six-digit code. Presenter callbacks advance by replacing this
 * fragment with the next step, carrying the token from step 1 and the mobile from step 2 in the
 * arguments bundle. A verified code posts a ProfileChangeEvent, sets result -1 and leaves through
 * the activity's back handling.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.MobileChangeContract;
import com.sellevan.leying.event.ProfileChangeEvent;
import com.sellevan.leying.presenter.MobileChangePresenter;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.views.ClearWriteEditText;

import org.greenrobot.eventbus.EventBus;

public class MobileChangeFragment extends ToolbarBaseFragment<MobileChangePresenter> implements MobileChangeContract.View {

    public static final int STEP_PASSWORD = 1;
    public static final int STEP_NEW_MOBILE = 2;
    public static final int STEP_VERIFY_CODE = 3;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_input_hint)
    TextView tvInputHint;
    @BindView(R.id.et_input)
    ClearWriteEditText etInput;
    @BindView(R.id.tv_verify_code_hint)
    TextView tvVerifyCodeHint;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Defaults to STEP_PASSWORD. Any type outside 1 to 3 matches no switch case, so the layout
     * keeps its defaults and the next button only hides the keyboard.
     */
    private int currentStep = 1;

    public static MobileChangeFragment newInstance(int type, Bundle bundle) {
        // The bundle must be non-null. It becomes the arguments itself, so a token or mobile
        // already in it reaches the next step.
        bundle.putInt("type", type);

        MobileChangeFragment fragment = new MobileChangeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            currentStep = getArguments().getInt("type", 1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        switch (currentStep) {
            case STEP_PASSWORD:
                tvTitle.setText("更换手机号");
                tvSubTitle.setText("请输入登录密码以验证您的身份");
                tvInputHint.setText("密码");
                tvVerifyCodeHint.setVisibility(View.INVISIBLE);

                etInput.setHint("请输入密码");
                // Combining the text class with the password variation masks the typed characters.
                etInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                etInput.requestFocus();

                btnNext.setText("下一步");
                btnNext.setEnabled(false);
                break;
            case STEP_NEW_MOBILE:
                tvTitle.setText("更换手机号");
                tvSubTitle.setVisibility(View.GONE);
                tvInputHint.setText("新手机号");
                tvVerifyCodeHint.setVisibility(View.INVISIBLE);

                etInput.setInputType(InputType.TYPE_CLASS_NUMBER);

                btnNext.setText("下一步");
                btnNext.setEnabled(false);
                break;
            case STEP_VERIFY_CODE:
                // Step 3 depends on the mobile that onSendVerifyCode stored in the arguments.
                String mobile = getArguments().getString("mobile");

                tvTitle.setText("输入6位验证码");
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText("已向" + mobile + "发送了一个验证码");
                tvInputHint.setText("入验证码");

                etInput.setInputType(InputType.TYPE_CLASS_NUMBER);

                tvVerifyCodeHint.setVisibility(View.VISIBLE);

                // This step has no next button; reaching six characters submits the code from
                // onInputChanged.
                btnNext.setVisibility(View.INVISIBLE);
                break;
        }
        showSoftInput(etInput);
    }

    @Override
    protected void initEventAndData() {
        if (currentStep == STEP_VERIFY_CODE) {
            mPresenter.startCountDown();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mobile_change;
    }

    @OnTextChanged(R.id.et_input)
    void onInputChanged(CharSequence s) {
        switch (currentStep) {
            case STEP_PASSWORD:
                // Example: a 7-character password keeps the button disabled, and the eighth
                // character enables it.
                btnNext.setEnabled(s.length() >= 8);
                break;
            case STEP_NEW_MOBILE:
                boolean isNewMobile = StringUtils.isMobile(s.toString());
                btnNext.setEnabled(isNewMobile);
                // The toast appears only when the length is exactly 11, such as eleven digits that
                // fail StringUtils.isMobile, and not while a shorter number is still being typed.
                if (!isNewMobile && s.length() == 11) {
                    showToast("请输入正确的手机号码");
                }
                break;
            case STEP_VERIFY_CODE:
                // Submits whenever the text is exactly six characters long, together with the
                // mobile and the token carried over from the earlier steps.
                if (s.length() == 6) {
                    hideSoftInput();
                    mPresenter.checkVerifyCode(getArguments().getString("mobile"), s.toString(), getArguments().getString("token"));
                }
                break;
        }
    }

    @OnClick(R.id.btn_next)
    void onNextStep() {
        hideSoftInput();
        switch (currentStep) {
            case STEP_PASSWORD:
                String password = etInput.getText().toString().trim();
                // Enabling counts untrimmed characters, so eight spaces enable the button but trim
                // to empty here.
                if (StringUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                mPresenter.verifyPassword(password);
                break;
            case STEP_NEW_MOBILE:
                String mobile = etInput.getText().toString().trim();
                // The number is checked again after trimming, since onInputChanged checks the
                // untrimmed text.
                if (!StringUtils.isMobile(mobile)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                mPresenter.requestVerifyCode(mobile);
                break;
        }
    }

    @Override
    public void onPasswordCorrect(String token) {
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        // Step 2 gets a fresh bundle holding only the token, plus the type added by newInstance.
        startWithPop(newInstance(STEP_NEW_MOBILE, bundle));
    }

    @Override
    public void onSendVerifyCode(String mobile) {
        Bundle arguments = getArguments();

        if (arguments == null) {
            showToast("数据出错了.");
            return;
        }

        // The current bundle, already holding the token, gains the mobile and is reused for step
        // 3, whose newInstance overwrites type with 3.
        arguments.putString("mobile", mobile);
        startWithPop(newInstance(STEP_VERIFY_CODE, arguments));

    }

    @OnClick(R.id.tv_verify_code_hint)
    void onCountDownClicked() {
        hideSoftInput();
        // A resend uses the mobile saved in the arguments, not the input field, which holds the
        // code at this step.
        String mobile = getArguments().getString("mobile");
        mPresenter.requestVerifyCode(mobile);
    }

    @Override
    public void onCountDown(boolean enable, String msg) {
        // enable decides whether the label can be tapped to resend; msg replaces its text.
        tvVerifyCodeHint.setEnabled(enable);
        tvVerifyCodeHint.setText(msg);
    }

    @Override
    public void onChangeMobile() {
        EventBus.getDefault().post(new ProfileChangeEvent(true));
        // The event is posted and result code -1 with no data is set before the back press removes
        // this fragment.
        setFragmentResult(-1, null);

        _mActivity.onBackPressed();
    }
}
