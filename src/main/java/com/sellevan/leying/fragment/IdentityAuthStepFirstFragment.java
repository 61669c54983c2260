/*
 * Collects name, ID number and three card photos and submits them, in one of three modes chosen by
 * the "step" argument. STEP_FIRST asks only for name and number, then opens a second instance in
 * STEP_SECOND mode carrying them in its arguments, and that instance asks for photos and submits.
 * STEP_ALL shows everything on one page, optionally prefilled from an Authentication under "data".
 * A card click asks the presenter for a photo, onActivityResult hands the result to it, and the
 * path arrives through onPhotoFinished. After each change checkInput enables the button only when
 * the current mode's input is complete.
 */
package com.sellevan.leying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.IdentityAuthStepContract;
import com.sellevan.leying.model.Authentication;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.presenter.IdentityAuthStepPresenter;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.views.ClearWriteEditText;

import me.yokeyword.fragmentation.SupportFragment;

public class IdentityAuthStepFirstFragment extends ToolbarBaseFragment<IdentityAuthStepPresenter> implements IdentityAuthStepContract.View {


    /**
     * Photo type codes passed to requestPhoto and expected back in onPhotoFinished.
     */
    public static final int PICTURE_CARD_A = 1;
    public static final int PICTURE_CARD_B = 2;
    public static final int PICTURE_CARD_HOLD = 3;

    /**
     * Step modes; STEP_ALL is also the default when no "step" argument is given.
     */
    public static final int STEP_FIRST = 1;

    public static final int STEP_SECOND = 2;

    public static final int STEP_ALL = 3;

    @BindView(R.id.identity_wrap)
    View identityWrap;    // 身份认证页面容器
    @BindView(R.id.name_wrap)
    View nameWrap;        // 填写姓名
    @BindView(R.id.number_wrap)
    View numberWrap;      // 填写身份号码
    @BindView(R.id.tv_title)
    TextView tvTitle;     // 标题文字
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;  // 副标题文字
    @BindView(R.id.iv_card_a)
    ImageView ivCardA;    // 身份证正面照
    @BindView(R.id.iv_card_b)
    ImageView ivCardB;    // 身份证反面照
    @BindView(R.id.iv_card_hold)
    ImageView ivCardHold; // 手持身份证照片
    @BindView(R.id.et_name)
    ClearWriteEditText etName;    // 输入姓名
    @BindView(R.id.et_number)
    ClearWriteEditText etNumber;  // 输入身份证号码
    @BindView(R.id.btn_next)
    Button btnNext;       // 底部按钮提交

    /**
     * Photo sources: a path from onPhotoFinished or, in STEP_ALL, an address copied from the
     * prefilled Authentication; null or empty means that photo is still missing.
     */
    private String cardAUrl;
    private String cardBUrl;
    private String cardHoldUrl;

    private int currentStep = STEP_ALL;       // 当前步骤

    /**
     * Reuses args when given, so the caller's extras such as "name", "number" or "data" travel
     * alongside the "check" and "step" entries added here.
     */
    public static IdentityAuthStepFirstFragment newInstance(int step, boolean checkAuthStatus, @Nullable Bundle args) {
        Bundle bundle = args == null ? new Bundle() : args;
        bundle.putBoolean("check", checkAuthStatus);
        bundle.putInt("step", step);
        IdentityAuthStepFirstFragment fragment = new IdentityAuthStepFirstFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read in onCreate, before the fragment's views exist, so initViews lays out the right
        // mode.
        if (getArguments() != null) {
            currentStep = getArguments().getInt("step", STEP_ALL);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // 配置布局信息
        switch (currentStep) {
            case STEP_FIRST:
                tvTitle.setText("身份认证");
                tvSubTitle.setText("请使用本人身份信息进行认证");
                nameWrap.setVisibility(View.VISIBLE);
                numberWrap.setVisibility(View.VISIBLE);
                identityWrap.setVisibility(View.GONE);
                btnNext.setText("下一步");
                break;
            case STEP_SECOND:
                tvTitle.setText("上传身份证照片");
                tvSubTitle.setText("您的照片仅用于认证, 会严格保密");
                nameWrap.setVisibility(View.GONE);
                numberWrap.setVisibility(View.GONE);
                identityWrap.setVisibility(View.VISIBLE);
                btnNext.setText("提交");
                break;
            case STEP_ALL:
                tvTitle.setText("身份认证");
                tvSubTitle.setText("请使用本人身份信息进行认证");
                nameWrap.setVisibility(View.VISIBLE);
                numberWrap.setVisibility(View.VISIBLE);
                identityWrap.setVisibility(View.VISIBLE);
                btnNext.setText("提交");
                setAllViews();
                break;
        }
        // Runs after setAllViews, so the button starts disabled even when prefilled input is
        // already valid; the next text change or photo result re-evaluates it.
        btnNext.setEnabled(false);
    }

    // 设置页面信息
    private void setAllViews() {
        // A field flagged as erroneous is left empty and its URL nulled, so the user must supply
        // it again; e.g. with only cardBError set, name, number, front and hand-held photos are
        // reused and the button stays off until a new back photo arrives.
        if (getArguments() == null || getArguments().getParcelable("data") == null) {
            return;
        }
        Authentication authentication = getArguments().getParcelable("data");
        if (authentication == null) {
            return;
        }
        if (!authentication.nameError) etName.setText(authentication.name);
        if (!authentication.identityError) etNumber.setText(authentication.identityNumber);
        if (!authentication.cardAError && !StringUtils.isEmpty(authentication.identityCardA))
            GlideApp.with(mContext).load(authentication.identityCardA)
                    .placeholder(R.mipmap.ic_camera_gray).into(ivCardA);
        if (!authentication.cardBError && !StringUtils.isEmpty(authentication.identityCardB))
            GlideApp.with(mContext).load(authentication.identityCardB)
                    .placeholder(R.mipmap.ic_camera_gray).into(ivCardB);
        if (!authentication.cardHoldError && !StringUtils.isEmpty(authentication.identityCardHold))
            GlideApp.with(mContext).load(authentication.identityCardHold)
                    .placeholder(R.mipmap.ic_camera_gray).into(ivCardHold);

        cardAUrl = authentication.cardAError ? null : authentication.identityCardA;
        cardBUrl = authentication.cardBError ? null : authentication.identityCardB;
        cardHoldUrl = authentication.cardHoldError ? null : authentication.identityCardHold;
    }

    @Override
    protected void initEventAndData() {
        // Checks the status only when the caller asked; the second-step instance is always created
        // with check false.
        if (getArguments() != null && getArguments().getBoolean("check")) {
            mPresenter.checkAuthStatus();
        }
    }

    @OnTextChanged(R.id.et_name)
    void onNameChanged(CharSequence cs) {
        checkInput();
    }

    @OnTextChanged(R.id.et_number)
    void onNumberChanged(CharSequence cs) {
        checkInput();
    }

    @OnClick(R.id.iv_card_a)
    void onCardAClicked() {
        mPresenter.requestPhoto(PICTURE_CARD_A);
    }

    @OnClick(R.id.iv_card_b)
    void onCardBClicked() {
        mPresenter.requestPhoto(PICTURE_CARD_B);
    }

    @OnClick(R.id.iv_card_hold)
    void onCardHoldClicked() {
        mPresenter.requestPhoto(PICTURE_CARD_HOLD);
    }

    /**
     * pictureType matches the PICTURE_ constants; an unknown type changes no photo, but checkInput
     * still runs.
     */
    @Override
    public void onPhotoFinished(int pictureType, String path) {
        switch (pictureType) {
            case PICTURE_CARD_A:
                cardAUrl = path;
                GlideApp.with(mContext).load(path).placeholder(R.mipmap.ic_camera_gray).into(ivCardA);
                break;
            case PICTURE_CARD_B:
                cardBUrl = path;
                GlideApp.with(mContext).load(path).placeholder(R.mipmap.ic_camera_gray).into(ivCardB);
                break;
            case PICTURE_CARD_HOLD:
                cardHoldUrl = path;
                GlideApp.with(mContext).load(path).placeholder(R.mipmap.ic_camera_gray).into(ivCardHold);
                break;
        }
        checkInput();
    }

    // 检查输入
    private void checkInput() {
        switch (currentStep) {
            case STEP_FIRST:
                btnNext.setEnabled(checkNameNumberInput(false));
                break;
            case STEP_SECOND:
                btnNext.setEnabled(checkPicture(false));
                break;
            case STEP_ALL:
                btnNext.setEnabled(checkNameNumberInput(false) && checkPicture(false));
                break;
        }
    }

    // 检查姓名和身份证号输入
    private boolean checkNameNumberInput(boolean showToastMessage) {
        // Values are trimmed, so whitespace-only input counts as empty.
        String name = etName.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            if (showToastMessage) showToast("姓名不能为空");
            return false;
        }

        // Accepts 18 characters: six digits not starting with 0, a four-digit year not starting
        // with 0, month 01 to 12, a two-character day part, three digits and a final digit or X/x.
        boolean number_match = number.matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$");
        // Without toasts a mismatch skips this return and reaches the last line, which still
        // yields false.
        if (!number_match && showToastMessage) {
            showToast("请输入正确的身份证号码");
            return false;
        }
        return number_match && !isEmpty(name);
    }

    /**
     * Checks front, back, then hand-held photo, and when asked toasts only the first one missing.
     */
    private boolean checkPicture(boolean showToastMessage) {
        if (isEmpty(cardAUrl)) {
            if (showToastMessage) showToast("请选择身份证正面");
            return false;
        }
        if (isEmpty(cardBUrl)) {
            if (showToastMessage) showToast("请选择身份证反面");
            return false;
        }
        if (isEmpty(cardHoldUrl)) {
            if (showToastMessage) showToast("请选择手持身份证照");
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_next)
    void onNext() {
        // 点击下一步或提交
        hideSoftInput();
        switch (currentStep) {
            case STEP_FIRST:
                // 检查输入
                if (checkNameNumberInput(true)) {
                    gotoSecondStep(etName.getText().toString().trim(), etNumber.getText().toString().trim());
                }
                break;
            case STEP_SECOND:
                // The second step takes name and number from its own arguments, put there by
                // gotoSecondStep; if either is missing it only shows an error toast.
                if (checkPicture(true) && getArguments() != null) {
                    String name = getArguments().getString("name");
                    String number = getArguments().getString("number");
                    if (!isEmpty(name) && !isEmpty(number)) {
                        mPresenter.submitData(name, number, cardAUrl, cardBUrl, cardHoldUrl);
                    } else {
                        showToast("数据出错了");
                    }
                }
                break;
            case STEP_ALL:
                // Short-circuit order means a bad name or number toasts first and the photos are
                // not checked yet.
                if (checkNameNumberInput(true) && checkPicture(true)) {
                    mPresenter.submitData(etName.getText().toString().trim(), etNumber.getText().toString().trim(),
                            cardAUrl, cardBUrl, cardHoldUrl);
                }
                break;
        }
    }

    private void gotoSecondStep(String name, String number) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("number", number);
        // Request code 2 ties this start to the check in onFragmentResult.
        startForResult(IdentityAuthStepFirstFragment.newInstance(STEP_SECOND, false, args), 2);
    }

    @Override
    public void onSubmitSuccess() {

        // Reports success to whoever started this instance and leaves; in the two-step flow that
        // caller is the first-step instance.
        setFragmentResult(RESULT_OK, null);
        _mActivity.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_identity_auth_step_first;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // When the second step succeeds, the first step passes RESULT_OK on and closes too, so
        // both pages leave together.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            setFragmentResult(RESULT_OK, null);
            _mActivity.onBackPressed();
        }
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to the presenter, ahead of the default handling.
        mPresenter.parsePhoto(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public SupportFragment getCurrentFragment() {
        return this;
    }

}
