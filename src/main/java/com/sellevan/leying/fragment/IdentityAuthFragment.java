/*
 * Shows the outcome of a user's identity verification. initEventAndData asks the presenter to
 * check the status, and the presenter answers through onCheckFinished. That method reveals the
 * page, fills in the name, ID number and three card photos, and styles the header by status. After
 * a failed verification the modify button sends the received Authentication back to the fragment
 * that started this one and closes the page, so the caller can let the user correct it.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.IdentityAuthContract;
import com.sellevan.leying.model.Authentication;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.presenter.IdentityAuthPresenter;

import me.yokeyword.fragmentation.SupportFragment;

public class IdentityAuthFragment extends ToolbarBaseFragment<IdentityAuthPresenter> implements IdentityAuthContract.View {

    @BindView(R.id.wrap)
    View wrap;                               // 页面容器
    @BindView(R.id.tv_title)
    TextView tvTitle;                        // 提示标题
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;                     // 提示副标题（错误提醒）
    @BindView(R.id.tv_name)
    TextView tvName;                         // 姓名
    @BindView(R.id.tv_number)
    TextView tvNumber;                       // 身份证号码
    @BindView(R.id.card_a_wrap)
    View cardAWrap;                          // 正面容器
    @BindView(R.id.iv_card_a)
    ImageView ivCardA;                       // 正面照
    @BindView(R.id.tv_card_a_hint)
    TextView tvCardAHint;                    // 正面错误提醒文字
    @BindView(R.id.card_b_wrap)
    View cardBWrap;                          // 反面容器
    @BindView(R.id.iv_card_b)
    ImageView ivCardB;                       // 反面照
    @BindView(R.id.tv_card_b_hint)
    TextView tvCardBHint;                    // 反面错误提醒文字
    @BindView(R.id.card_hold_wrap)
    View cardHoldWrap;                       // 手持照容器
    @BindView(R.id.iv_card_hold)
    ImageView ivCardHold;                    // 手持照
    @BindView(R.id.tv_card_hold_hint)
    TextView tvCardHoldHint;                 // 手持照错误提醒文字
    @BindView(R.id.btn_modify)
    Button btnModify;                        // 修改按钮

    /**
     * Last result given to onCheckFinished and the value onModifyClicked returns; it is null until
     * a check has finished.
     */
    private Authentication authentication;

    public static IdentityAuthFragment newInstance(boolean checkAuthStatus) {
        IdentityAuthFragment fragment = new IdentityAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("check", checkAuthStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The result comes back through onCheckFinished.
        mPresenter.checkAuthStatus();
    }

    @Override
    public void onCheckFinished(Authentication authentication) {
        // Reveals the page container once there is data to show.
        wrap.setVisibility(View.VISIBLE);

        tvName.setText(authentication.getName());
        tvNumber.setText(authentication.getIdentityNumber());
        // Each photo shows the gray camera placeholder until Glide has loaded the stored address.
        GlideApp.with(mContext).load(authentication.identityCardA)
                .placeholder(R.mipmap.ic_camera_gray).into(ivCardA);
        GlideApp.with(mContext).load(authentication.identityCardB)
                .placeholder(R.mipmap.ic_camera_gray).into(ivCardB);
        GlideApp.with(mContext).load(authentication.identityCardHold)
                .placeholder(R.mipmap.ic_camera_gray).into(ivCardHold);

        // Status codes: 1 submitted and pending, 2 passed, 3 failed; any other value leaves the
        // header texts and modify button as the layout had them.
        switch (authentication.status) {
            case 1:
                tvTitle.setText("提交成功");
                tvSubTitle.setText("资料已提交, 将尽快完成认证");
                btnModify.setVisibility(View.GONE);
                break;
            case 2:
                tvTitle.setText("认证成功");
                tvSubTitle.setText("您的身份认证已通过");
                btnModify.setVisibility(View.GONE);
                break;
            case 3:
                tvTitle.setText("认证失败");
                // Title and subtitle are disabled to give them their error state, and the subtitle
                // shows the description carried by the result.
                tvTitle.setEnabled(false);
                tvSubTitle.setText(authentication.description);
                tvSubTitle.setEnabled(false);
                btnModify.setVisibility(View.VISIBLE);

                // Each field is enabled exactly when its own error flag is clear, so only the
                // rejected ones look disabled; e.g. cardAError true with the rest false disables
                // only the front-card block.
                tvName.setEnabled(!authentication.nameError);
                tvNumber.setEnabled(!authentication.identityError);
                cardAWrap.setEnabled(!authentication.cardAError);
                cardBWrap.setEnabled(!authentication.cardBError);
                cardHoldWrap.setEnabled(!authentication.cardHoldError);

                // INVISIBLE rather than GONE keeps each hint's space, so the photo row does not
                // shift when hints come and go.
                tvCardAHint.setVisibility(authentication.cardAError ? View.VISIBLE : View.INVISIBLE);
                tvCardBHint.setVisibility(authentication.cardBError ? View.VISIBLE : View.INVISIBLE);
                tvCardHoldHint.setVisibility(authentication.cardHoldError ? View.VISIBLE : View.INVISIBLE);

                break;
        }

        // Saved after the views are filled, for onModifyClicked to hand back.
        this.authentication = authentication;
    }

    @OnClick(R.id.btn_modify)
    void onModifyClicked() {
        // Returns the Authentication under key "data" with RESULT_OK, then pops this fragment
        // through the activity's back handling so the caller's onFragmentResult receives it.
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", authentication);
        setFragmentResult(RESULT_OK, bundle);
        _mActivity.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_identity_auth;
    }

    @Override
    public SupportFragment getCurrentFragment() {
        return this;
    }

}
