/*
 * Shared base for the authentication screens. It wraps a subclass layout inside a common frame
 * with a top bar and wires the back button. It also implements the navigation callbacks of the
 * AuthPresenter view contract. Subclasses supply getLayoutId and may set currentType, and the
 * injected presenter is told each time the fragment resumes. Moves between steps use startWithPop,
 * so the current step leaves the back stack as the next one opens.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.AuthContract;
import com.sellevan.leying.presenter.AuthPresenter;
import com.sellevan.leying.utils.RxKeyboardUtils;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;

public abstract class AuthBaseFragment extends MVPBaseFragment<AuthPresenter>
        implements AuthContract.View {

    /**
     * Mode codes held in currentType and passed through AuthFirstStep.newInstance; they pick the
     * screen texts and go to the presenter with each code request.
     */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_FORGET_PASSWORD = 2;
    public static final int TYPE_MOBILE_CHANGE = 3;

    private FrameLayout contentContainer;
    /**
     * Stays at registration unless a subclass overwrites it, for example from its arguments.
     */
    protected int currentType = TYPE_REGISTER;

    private ImageButton leftButton;
    private TextView rightButton;

    private View rootView;

    @Override
    protected View inflateViews(LayoutInflater inflater) {
        // The shared frame is inflated first and the subclass layout is placed inside its content
        // container. initTopbar runs last because it looks the bar buttons up on rootView.
        rootView = inflater.inflate(R.layout.fragment_auth_base, null);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.content_container);

        View view = inflater.inflate(getLayoutId(), null);
        contentContainer.addView(view);

        initTopbar();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first display, so the presenter is consulted again
        // when the user returns to this screen.
        mPresenter.iWillShow();
    }

    private void initTopbar() {
        leftButton = (ImageButton) rootView.findViewById(R.id.auth_left_button);
        rightButton = (TextView) rootView.findViewById(R.id.auth_right_button);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left bar button behaves like the system back key for the hosting activity.
                _mActivity.onBackPressed();
            }
        });
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void hasAuth() {
        // A user who is already logged in is told so by a toast, and the whole hosting activity is
        // finished rather than just this step.
        showToast("你已经登录");
        _mActivity.finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setFragmentAnimator(new DefaultHorizontalAnimator());
    }

    protected void setupTopbarAsBack() {
        setFragmentAnimator(new DefaultHorizontalAnimator());
        // Only the icon changes; the click still runs the back press set in initTopbar.
        leftButton.setImageResource(R.mipmap.ic_left_back);
    }

    protected void setupTopbarRightButton(String label, View.OnClickListener listener) {
        rightButton.setText(label);
        // Shows the right button and replaces any earlier label and listener with the given ones.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(listener);
    }

    protected void hideInputSoft() {
        RxKeyboardUtils.hideSoftInput(mActivity);
    }

    @Override
    public void showGotoLoginDialog(final String mobile) {
        showConfirmDialog("号码已存在, 确认去登录吗 ?",
                "取消",
                "去登陆", view -> {
                    // Switches this fragment's animator to vertical before startWithPop, so the
                    // jump to login animates differently from the horizontal step-to-step moves.
                    setFragmentAnimator(new DefaultVerticalAnimator());
                    startWithPop(LoginFragment.newInstance(mobile));
                });
    }

    @Override
    public void showGotoRegisterDialog(final String mobile) {
        showConfirmDialog("该手机号尚未注册, 是否去注册 ?",
                "取消",
                "去注册",
                view -> {
                    setFragmentAnimator(new DefaultVerticalAnimator());
                    startWithPop(AuthFirstStep.newInstance(TYPE_REGISTER, mobile, null));
                });
    }

    @Override
    public void gotoRegisterFirst(int type, String mobile, String openid) {
        // Each gotoRegister method replaces the current step with the next one and carries mobile,
        // type and openid or token along in the new fragment's arguments.
        startWithPop(AuthFirstStep.newInstance(type, mobile, openid));
    }

    @Override
    public void gotoRegisterSecond(String mobile, int type, String token) {
        startWithPop(RegisterSecondFragment.newInstance(mobile, type, token));
    }

    @Override
    public void gotoRegisterThird(String mobile, String password, int type, String openid) {
        startWithPop(RegisterThirdFragment.newInstance(mobile, password, type, openid));
    }

    @Override
    public void onAuthSuccess() {
        // Success just backs out of the current screen through the activity.
        _mActivity.onBackPressed();
    }

    @Override
    public void onCountDown(boolean enable, String message) {
        // do nothing
    }

    @Override
    public Activity getTheActivity() {
        return getActivity();
    }

    @Override
    public void gotoLogin(final String mobile) {
        showConfirmDialog("密码已重置, 请使用新密码登录", "好",
                view -> {
                    setFragmentAnimator(new DefaultVerticalAnimator());
                    startWithPop(LoginFragment.newInstance(mobile));
                });
    }
}
