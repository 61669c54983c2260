/*
 * Shows the signed-in user's profile and sends each row tap to an editor screen, repainting the
 * rows from the profile cached in Auth when an editor reports success. The presenter loads the
 * profile at start and calls back onProfileLoadSuccess or onProfileLoadFailed. Avatar picks come
 * back through onActivityResult and go to the presenter for upload. Child screens are opened with
 * startForResult under request codes 1, 2 and 3, and onFragmentResult uses those codes to choose
 * between a plain repaint and opening the next identity-verification screen. The fragment stays on
 * the EventBus from attach to detach, so profile-change events can arrive while no views are
 * bound.
 */
package com.sellevan.leying.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevan.leying.R;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.ProfileContract;
import com.sellevan.leying.event.ProfileChangeEvent;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.presenter.ProfilePresenter;
import com.sellevan.leying.utils.PicturePickerHelper;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.views.ActionSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileFragment extends ToolbarBaseFragment<ProfilePresenter> implements ProfileContract.View{

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nicename)
    TextView tvNicename;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_motto)
    TextView tvMotto;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_social)
    TextView tvSocial;
    @BindView(R.id.tv_identity_auth)
    TextView tvIdentityAuth;
    @BindView(R.id.tv_company_auth)
    TextView tvCompanyAuth;
    @BindView(R.id.tv_ying_id)
    TextView tvYingId;
    private boolean needRefresh = false;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        setTopbarTitle("个人信息");
    }

    @Override
    protected void initEventAndData() {
        // Runs once the views exist; the outcome arrives in onProfileLoadSuccess or
        // onProfileLoadFailed.
        mPresenter.requestProfile();
    }

    @Override protected int getLayoutId() { return R.layout.fragment_profile; }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration happens on attach rather than with the view, so events can be delivered
        // while the bound views are null; onProfileEvent checks each view for that reason.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Unregisters before super.onDetach so that no event reaches the fragment after it leaves
        // its activity; this pairs with the register in onAttach.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }


    @Override
    public void onProfileLoadFailed(Exception e) {
        showToast(e.getMessage());
        // After the toast the screen closes itself, as if back had been pressed, so no empty
        // profile is left on view.
        _mActivity.onBackPressed();
    }

    @Override
    public void onProfileLoadSuccess(Artist artist) {
        // A null artist leaves every row unchanged. This method is also reused to repaint from the
        // Auth cache after edits, so it only sets views and never starts a request.
        if (artist != null) {
            GlideApp.with(mContext).load(artist.avatar)
                    .placeholder(R.drawable.default_avatar) .into(ivAvatar);
            tvNicename.setText(artist.nicename);
            tvGender.setText(artist.getGenderText(false));
            tvMotto.setText(artist.motto);
            tvMobile.setText(artist.mobile);
            tvSocial.setText(artist.getBindAccountText());
            tvIdentityAuth.setText(artist.getAuthStatus(artist.authStatus));
            // The row stays clickable for every status except 3; the company row below follows the
            // same rule with its own status.
            tvIdentityAuth.setEnabled(artist.authStatus != 3);
            tvCompanyAuth.setText(artist.getAuthStatus(artist.companyAuthStatus));
            tvCompanyAuth.setEnabled(artist.companyAuthStatus != 3);
            tvYingId.setText(artist.getYingIdText());
        }
    }

    @OnClick(R.id.iv_avatar)
    void onAvatarClicked() {
        // Either choice goes to the presenter, and picker results are handled in onActivityResult
        // under request code 188.
        new ActionSheetDialog(mContext).builder().setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue, which -> mPresenter.pickAvatar(false))
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, which -> mPresenter.pickAvatar(true))
                .show();
    }

    @OnClick(R.id.nicename_wrap)
    void onNameClicked() {
        // Seeds the editor with the cached nickname, so Auth.getUser() must be non-null here;
        // request code 1 means a successful save only repaints the rows.
        startForResult(ProfileModifyFragment.newInstance(ProfileModifyFragment.TYPE_NAME, Auth.getInstance().getUser().profile.nicename), 1);
    }

    @OnClick(R.id.gender_wrap)
    void onGenderClicked() {
        // The gender is saved at once through the presenter as 1 or 2, and onGenderSave then
        // repaints from the Auth cache.
        new ActionSheetDialog(mContext).builder()
                .setTitle("选择性别, 选择后不能修改")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue, which -> mPresenter.saveGender(1))
                .addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue, which -> mPresenter.saveGender(2))
                .show();
    }

    @OnClick(R.id.motto_wrap)
    void onMottoClicked() {
        startForResult(ProfileModifyFragment.newInstance(ProfileModifyFragment.TYPE_MOTTO, Auth.getInstance().getUser().profile.motto), 1);
    }

    @OnClick(R.id.mobile_wrap)
    void onMobileClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", Auth.getInstance().getUser().profile.mobile);
        // The current number travels in a Bundle under the key "mobile"; request code 1 means a
        // successful change only repaints.
        startForResult(MobileChangeFragment.newInstance(1, bundle), 1);
    }

    @OnClick(R.id.social_wrap)
    void onSocialClicked() {
        startForResult(SocialFragment.newInstance(), 1);
    }

    @OnClick(R.id.password_wrap)
    void onPasswordClicked() {
        startForResult(PasswordFragment.newInstance(1, null), 1);
    }

    @OnClick(R.id.identity_auth_wrap)
    void onIdentityAuthClicked() {
        // Status 0 starts the step-by-step flow under code 2, and any other status opens the
        // identity screen under code 3; onFragmentResult chains those two codes.
        if (Auth.getInstance().getUser().profile.authStatus == 0) {
            startForResult(IdentityAuthStepFirstFragment.newInstance(1, true, null), 2);
        } else {
            startForResult(IdentityAuthFragment.newInstance(true),3);
        }
    }

    @OnClick(R.id.company_auth_wrap)
    void onCompanyAuthClicked() {
        // The company screen opens only when the identity authStatus is 2; otherwise a confirm
        // dialog is shown, and its click listener is empty.
        if (Auth.getInstance().getUser().profile.authStatus == 2) {
            startForResult(CompanyAuthFragment.newInstance(), 1);
        } else {
            showConfirmDialog("请先完成身份认证, 再进行企业认证", "我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 188: picture picker request
        if (requestCode == 188) {
            // Only a non-empty path is passed on for upload; an empty or null one gets a toast
            // instead.
            String picturePath = PicturePickerHelper.onPickLogoOrAvatarActivityResult(requestCode, resultCode, data);
            if (!StringUtils.isEmpty(picturePath)) {
                mPresenter.uploadAvatar(picturePath);
            } else {
                showToast("未选择照片");
            }
        }
        // super runs for every request code, including 188, so the base handling still happens.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {
        // -1 is the value of RESULT_OK, so a cancelled or backed-out child leaves the screen as it
        // is. Code 1 only repaints from the Auth cache.
        if (requestCode == 1 && resultCode == -1) {
            onProfileLoadSuccess(Auth.getInstance().getUser().profile);
        }

        // Code 2 comes from the step-one screen: repaint first, then continue to the identity
        // screen under code 3.
        if (requestCode == 2 && resultCode == -1) {
            onProfileLoadSuccess(Auth.getInstance().getUser().profile);
            startForResult(IdentityAuthFragment.newInstance(true), 3);
        }
        // Code 3 reopens step one in mode 3 with the returned bundle, under code 2. Example: step
        // one OK (2) opens the identity screen, its OK (3) reopens step one, and that OK (2) opens
        // the identity screen again.
        if (requestCode == 3 && resultCode == -1) {
            startForResult(IdentityAuthStepFirstFragment.newInstance(
                    3, false, bundle), 2);
        }
        super.onFragmentResult(requestCode, resultCode, bundle);
    }

    @Override
    public void onAvatarUpload(String avatarPath) {
        // Shows the new image straight from the given path; the rest of the profile is not
        // reloaded.
        GlideApp.with(mContext).load(avatarPath)
                .placeholder(R.drawable.default_avatar)
                .into(ivAvatar);
    }

    @Override
    public void onGenderSave() {
        // A logged-out session has no cached profile to read, so nothing is repainted.
        if (Auth.getInstance().isLogin()) {
            onProfileLoadSuccess(Auth.getInstance().getUser().profile);
        }
    }

    @Override public SupportFragment getCurrentFragment() { return this; }

    @Subscribe
    public void onProfileEvent(ProfileChangeEvent event) {
        // Only the mobile row and the two auth rows are refreshed here; the auth rows' enabled
        // state is not updated.
        if (event != null && event.isChanged) {
            if (Auth.getInstance().isLogin()) {
                Artist artist = Auth.getInstance().getUser().profile;
                // Views are null while unbound, because the subscription outlives the view, so
                // each one is checked.
                if (tvMobile != null) {
                    tvMobile.setText(artist.mobile);
                }
                if (tvIdentityAuth != null) {
                    tvIdentityAuth.setText(artist.getAuthStatus(artist.authStatus));
                }
                if (tvCompanyAuth != null) {
                    tvCompanyAuth.setText(artist.getAuthStatus(artist.companyAuthStatus));
                }
            }
        }
    }
}
