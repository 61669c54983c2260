/*
 * Final step of a flow that sets a password. It takes a mobile, a token, a type code and an openid
 * from its arguments, and chooses between two presenter calls on finish. For any type other than 2
 * it shows the invitation field and calls register with the password and the invitation code. For
 * type 2 it calls forgetPassword instead. Each password edit enables the finish button at eight or
 * more trimmed characters and disables it below that, and a label toggles whether the password is
 * shown in plain text.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sellevan.leying.R;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

public class RegisterThirdFragment extends AuthBaseFragment {


    @BindView(R.id.register_password)
    EditText etPassword;
@BindView(R.id.register_finish)
    Button btnFinish;
@BindView(R.id.register_password_show)
    TextView etShowOrHide;
  @BindView(R.id.invitation_wrap)
  LinearLayout invitationWrap;
  @BindView(R.id.register_invitation)
  EditText etInvitation;


    /**
     * Starts false, so the first tap on the toggle switches to plain text.
     */
    private boolean showPassword = false;
    private String mobile;
    private String token;
    private String openid;
    private int type;

    public static RegisterThirdFragment newInstance(String mobile, String token, int type, String openid) {

        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("token", token);
        args.putInt("type", type);
        args.putString("openid", openid);

        RegisterThirdFragment fragment = new RegisterThirdFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void getArgs() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            mobile = args.getString("mobile");
            token = args.getString("token");
            // type defaults to 1, which takes the register branch; the string arguments are null
            // when absent.
            type = args.getInt("type", 1);
            openid = args.getString("openid");
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_third;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        setFragmentAnimator(new DefaultHorizontalAnimator());
        setupTopbarAsBack();
      // Every type except 2 shows the invitation wrapper; type 2 leaves the wrapper at its layout
      // visibility and only relabels the button.
      if (type != 2) {
        invitationWrap.setVisibility(View.VISIBLE);
        btnFinish.setText("完成注册");
      }else {
        btnFinish.setText("完成设置");
      }

    }

    @OnTextChanged(R.id.register_password)
    void onTextChanged(CharSequence s) {
        // Trimmed length decides: "1234567 " trims to 7 characters and disables the button, while
        // "12345678" enables it.
        if (s.toString().trim().length() >= 8) {
            btnFinish.setEnabled(true);
        } else {
            btnFinish.setEnabled(false);
        }
    }

    @OnClick(R.id.register_password_show)
    void onPasswordShowOrHide() {
        showPassword = !showPassword;
        if (showPassword) {
            // HideReturnsTransformationMethod shows characters as typed, while
            // PasswordTransformationMethod masks them.
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etShowOrHide.setText("隐藏");
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etShowOrHide.setText("显示");
        }
    }

    @OnClick(R.id.register_finish)
    void onFinishClicked() {
        if (type!=2) {
           // The password is trimmed before sending, but the invitation text is sent exactly as
           // entered.
           mPresenter.register(mobile,etPassword.getText().toString().trim(),token,openid,etInvitation.getText().toString());
        }else {
            // The reset path sends neither the openid nor the invitation code.
            mPresenter.forgetPassword(mobile,etPassword.getText().toString().trim(),token);
        }
    }

}
