/*
 * Shows the company authorization screen and drives it through four review states held in
 * Authentication.status. initEventAndData asks the presenter for the current status, and
 * onCheckFinished redraws the views for that state. The presenter calls back onPhotoFinished with
 * a picked image URL and onSubmitSuccess after a submission. Clicks on the certificate image and
 * the submit button branch on the same status, so authentication must be set by onCheckFinished
 * before either is tapped.
 */
package com.sellevan.leying.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevan.leying.R;
import com.sellevan.leying.activity.PhotoSingleViewerActivity;
import com.sellevan.leying.contract.CompanyAuthContract;
import com.sellevan.leying.model.Authentication;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.presenter.CompanyAuthPresenter;
import com.sellevan.leying.utils.StringUtils;

import me.yokeyword.fragmentation.SupportFragment;

public class CompanyAuthFragment extends ToolbarBaseFragment<CompanyAuthPresenter> implements CompanyAuthContract.View {

    @BindView(R.id.wrap) View wrap;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_sub_title) TextView tvSubTitle;
    @BindView(R.id.tv_hint) TextView tvHint;
    @BindView(R.id.certificate_example_wrap) View certificateExampleWrap;
    @BindView(R.id.certificate_example_image) ImageView ivCertificateExample;
    @BindView(R.id.certificate_your_wrap) View yourCertificateWrap;
    @BindView(R.id.certificate_your_image) ImageView ivYourCertificate;
    @BindView(R.id.certificate_your_hint) TextView tvYourCertificateHint;
    @BindView(R.id.btn_submit) Button btnSubmit;

    /**
     * Last state received from the presenter. onSubmitClicked changes its status in place to
     * restart a rejected submission.
     */
    private Authentication authentication;
    /**
     * URL of the image picked on this screen. It stays empty until onPhotoFinished sets it, and
     * onSubmitClicked checks it before submitting.
     */
    private String currentUrl;

    public static CompanyAuthFragment newInstance() {
        return new CompanyAuthFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_auth;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mPresenter.checkAuthStatus();
    }

// --------------------- 视图处理 --------------------- //

    @Override
    public void onCheckFinished(Authentication auth) {

        this.authentication = auth;

        // Each branch sets the visibility, texts and enabled flags its state needs. Views a branch
        // leaves alone, such as yourCertificateWrap in states 1 and 2, keep what an earlier call
        // gave them. Status values other than 0 to 3 change nothing.
        switch (auth.status) {
            // not yet submitted
            case 0:

                // wrap
                wrap.setVisibility(View.VISIBLE);

                // tvTitle
                tvTitle.setText("企业认证");
                tvTitle.setEnabled(true);

                // tvSubTitle
                tvSubTitle.setText("您的照片仅用于认证, 会严格保密");
                tvSubTitle.setEnabled(true);

                // tvHint
                tvHint.setText("上传盖红章的授权书");

                // certificateExample
                certificateExampleWrap.setVisibility(View.VISIBLE);

                // yourCertificate
                yourCertificateWrap.setEnabled(true);
                // Passing null clears any earlier image, so only the camera placeholder shows
                // until a photo is picked.
                showCertificate(null);

                // btnSubmit
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setText("提交");
                // Submit stays disabled until onPhotoFinished supplies an image.
                btnSubmit.setEnabled(false);

                break;

            // submitted, under review
            case 1:

                // wrap
                wrap.setVisibility(View.VISIBLE);

                // tvTitle
                tvTitle.setText("提交成功");
                tvTitle.setEnabled(true);

                // tvSubTitle
                tvSubTitle.setText("授权书已提交, 将尽快完成认证.");
                tvSubTitle.setEnabled(true);

                // tvHint
                tvHint.setText("盖红章的授权书");

                // certificateExample
                certificateExampleWrap.setVisibility(View.GONE);

                // yourCertificate
                showCertificate(auth.certificate);

                // btnSubmit
                btnSubmit.setVisibility(View.GONE);

                break;

            // passed
            case 2:

                // wrap
                wrap.setVisibility(View.VISIBLE);

                // tvTitle
                tvTitle.setText("认证成功");
                tvTitle.setEnabled(true);

                // tvSubTitle
                tvSubTitle.setText("您的企业认证已通过");
                tvSubTitle.setEnabled(true);

                // tvHint
                tvHint.setText("盖红章的授权书");

                // certificateExample
                certificateExampleWrap.setVisibility(View.GONE);

                // yourCertificate
                showCertificate(auth.certificate);

                // btnSubmit
                btnSubmit.setVisibility(View.GONE);

                break;

            // rejected
            case 3:

                // wrap
                wrap.setVisibility(View.VISIBLE);

                // tvTitle
                tvTitle.setText("认证失败");
                tvTitle.setEnabled(false);

                // tvSubTitle
                tvSubTitle.setText(auth.description);
                tvSubTitle.setEnabled(false);

                // tvHint
                tvHint.setText("上传盖红章的授权书");

                // certificateExample
                certificateExampleWrap.setVisibility(View.VISIBLE);

                // yourCertificate
                yourCertificateWrap.setEnabled(false);
                showCertificate(auth.certificate);

                // btnSubmit
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setText("修改");
                // Enabled so the user can reopen the form; see the case 3 branch of
                // onSubmitClicked.
                btnSubmit.setEnabled(true);

                break;
        }
    }

    @OnClick(R.id.certificate_example_image)
    void onExampleImageClicked() {
        startActivity(PhotoSingleViewerActivity.getCallIntent(mContext, "http://images.example/certificate_example.png"));
    }

    @OnClick(R.id.certificate_your_image)
    void onCertificateClicked() {
        // Only state 0 lets the user pick a new image. In state 3 a tap opens the stored
        // certificate in the photo viewer, and in states 1 and 2 a tap does nothing.
        if (authentication.status == 0) {
            mPresenter.requestPhoto();
        }

        if (authentication.status == 3) {
            startActivity(PhotoSingleViewerActivity.getCallIntent(mContext, authentication.certificate));
        }
    }

    @Override
    public void onPhotoFinished(String url) {
        // Kept for submitData. Enabling submit here undoes the disabling set in state 0.
        this.currentUrl = url;
        btnSubmit.setEnabled(true);
        showCertificate(url);
    }

    private void showCertificate(String url) {
        // With a null url Glide shows the camera placeholder in place of an image.
        GlideApp.with(mActivity)
                .load(url)
                .placeholder(R.mipmap.ic_camera_gray)
                .into(ivYourCertificate);
    }

    @Override
    public void onSubmitSuccess() {
        // No data is returned; RESULT_OK alone tells the caller that the submission went through.
        setFragmentResult(RESULT_OK, null);
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClicked() {

        // Only states 0 and 3 show the submit button, because states 1 and 2 hide it.
        switch (authentication.status) {
            case 0:

                // Refuses to submit before an image has been chosen and tells the user with a
                // toast.
                if (StringUtils.isEmpty(currentUrl)) {
                    showToast("请选择授权书");
                    return;
                }

                mPresenter.submitData(currentUrl);

                break;

            case 3:

                // back to the initial state so a new certificate can be chosen
                authentication.status = 0;
                // Redraws with the state 0 layout, which clears the image and disables submit
                // until a new photo arrives.
                onCheckFinished(authentication);

                break;
        }
    }

// --------------------- 系统回调 --------------------- //

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the picker's result before the superclass handler runs.
        mPresenter.parsePhoto(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

// --------------------- 基础设置 --------------------- //

    @SuppressWarnings("unchecked")
    @Override
    public SupportFragment getCurrentFragment() {
        return this;
    }
}
