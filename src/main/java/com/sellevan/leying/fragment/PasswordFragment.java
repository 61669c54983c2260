/*
 * Runs a two-step password change on one layout, configured by currentStep from the arguments.
 * Step 1 sends the old password to the presenter's verifyPassword. On success, onPasswordCorrect
 * replaces this fragment with a step-2 instance that carries the returned token. Step 2 sends that
 * token and the new password to changePassword. onPasswordChange then shows a dialog and finishes
 * the activity once the user acknowledges it. In both steps the next button stays disabled until
 * the trimmed input has at least 8 characters.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.PasswordContract;
import com.sellevan.leying.presenter.PasswordPresenter;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.views.ClearWriteEditText;

public class PasswordFragment extends ToolbarBaseFragment<PasswordPresenter> implements PasswordContract.View {

    // 当前步奏变量
    private int currentStep = STEP_OLD_PASSWORD;
    // 当前是否显示密码变量, true 表示显示密码, false 表示隐藏密码
    private boolean showPassword = false;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_password_show)
    TextView tvShowHide;
    @BindView(R.id.et_input)
    ClearWriteEditText etInput;
    @BindView(R.id.tv_input_hint)
    TextView tvInputHint;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password;
    }

    /**
     * This value is also the default for currentStep and for a missing "step" argument.
     */
    public static final int STEP_OLD_PASSWORD = 1;

    public static final int STEP_NEW_PASSWORD = 2;

    /**
     * PasswordFragment的构造方法
     *
     * @param step   STEP_OLD_PASSWORD 或 STEP_NEW_PASSWORD, 代表设置哪一步的 UI
     * @param bundle 附加参数, 可为 null
     */
    public static PasswordFragment newInstance(int step, Bundle bundle) {
        // Passing null is allowed. A bundle that is passed in is modified by adding "step" to it.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("step", step);
        PasswordFragment fragment = new PasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The step is read before super.onCreate, so currentStep is already set when the base
        // class's lifecycle code runs. A missing "step" key falls back to step 1, and no arguments
        // at all keeps the field default, also step 1.
        if (getArguments() != null) {
            currentStep = getArguments().getInt("step", STEP_OLD_PASSWORD);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // A step other than the two constants leaves the layout's texts unchanged but still opens
        // the keyboard.
        switch (currentStep) {
            case STEP_OLD_PASSWORD:
                tvTitle.setText("修改密码");
                tvSubTitle.setText("请输入登录密码以验证您的身份");
                tvInputHint.setText("原始密码");
                etInput.setHint("请输入原始密码");
                btnNext.setText("下一步");
                // The button stays disabled until onPasswordChanged sees at least 8 trimmed
                // characters.
                btnNext.setEnabled(false);
                break;
            case STEP_NEW_PASSWORD:
                tvTitle.setText("设置密码");
                tvSubTitle.setText("密码长度至少为8个字符");
                tvInputHint.setText("新密码");
                etInput.setHint("请输入新密码");
                btnNext.setText("完成设置");
                btnNext.setEnabled(false);
                break;
        }
        showSoftInput(etInput);
    }

    @Override
    protected void initEventAndData() {

    }

    @OnTextChanged(R.id.et_input)
    void onPasswordChanged(CharSequence s) {
        // The length counts trimmed input, matching what onNextStep submits.
        btnNext.setEnabled(s.toString().trim().length() >= 8);
    }

    @OnClick(R.id.tv_password_show)
    void onPasswordShowHide() {
        // HideReturnsTransformationMethod shows the text as typed, while
        // PasswordTransformationMethod masks it.
        showPassword = !showPassword;

        if (showPassword) {
            etInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            tvShowHide.setText("隐藏");
        } else {
            etInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            tvShowHide.setText("显示");
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        etInput.setSelection(etInput.getText().toString().length());
    }

    @OnClick(R.id.btn_next)
    void onNextStep() {
        hideSoftInput();

        // The input is trimmed here, just as in the length check that enables the button.
        String password = etInput.getText().toString().trim();

        switch (currentStep) {
            case STEP_OLD_PASSWORD:
                if (StringUtils.isEmpty(password)) {
                    showToast("原密码不能为空");
                } else {
                    mPresenter.verifyPassword(password);
                }
                break;
            case STEP_NEW_PASSWORD:
                if (StringUtils.isEmpty(password)) {
                    showToast("新密码不能为空");
                } else {
                    // The token is the one that onPasswordCorrect put into this step's arguments.
                    String token = getArguments().getString("token");
                    mPresenter.changePassword(token, password);
                }
                break;
        }
    }

    @Override
    public void onPasswordCorrect(String token) {
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        // startWithPop removes the step-1 fragment as it starts step 2, so going back does not
        // return to the old-password screen.
        startWithPop(PasswordFragment.newInstance(STEP_NEW_PASSWORD, bundle));
    }

    @Override
    public void onPasswordChange() {
        showConfirmDialog("密码已重置, 请使用新密码登录.", "好", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host activity finishes only after the user taps the dialog's button.
                _mActivity.finish();
            }
        });
    }
}
