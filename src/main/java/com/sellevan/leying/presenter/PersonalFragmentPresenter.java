/*
 * Routes taps on the personal page to the right screen and keeps the signed-in profile fresh.
 * onViewClicked first sends logged-out users to AuthActivity when the tapped item needs a login,
 * then maps the view id to an activity launch. refreshProfile asks Auth to reload the profile. If
 * the server says the account is signed in on another device, it shows a dialog whose button runs
 * logout, which ends the server session and then clears the local one.
 */
package com.sellevan.leying.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sellevan.leying.R;
import com.sellevan.leying.YingHongApplication;
import com.sellevan.leying.activity.ArtistCenterActivity;
import com.sellevan.leying.activity.ArtistSettledActivity;
import com.sellevan.leying.activity.AuthActivity;
import com.sellevan.leying.activity.FollowFansBlackActivity;
import com.sellevan.leying.activity.GiftActivity;
import com.sellevan.leying.activity.InvitationActivity;
import com.sellevan.leying.activity.MyAnnouncementActivity;
import com.sellevan.leying.activity.ProfileActivity;
import com.sellevan.leying.activity.RewardActivity;
import com.sellevan.leying.activity.SettingActivity;
import com.sellevan.leying.activity.SignActivity;
import com.sellevan.leying.activity.WalletActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.RefreshSimpleProfileCallback;
import com.sellevan.leying.contract.PersonalFragmentContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.navigate.Navigator;
import com.mylhyl.circledialog.CircleDialog;

import javax.inject.Inject;

public class PersonalFragmentPresenter extends RxPresenter<PersonalFragmentContract.View> implements PersonalFragmentContract.Presenter {

    /**
     * Taken from the application component at construction, so that component must exist before
     * Dagger builds this presenter.
     */
    public Navigator navigator;

    @Inject
    public PersonalFragmentPresenter() {
        navigator = YingHongApplication.getApplicationComponent().navigator();
    }

    @Override
    public void onViewClicked(int id, boolean needAuth) {
        // 登陆判断
        if (!Auth.getInstance().isLogin() && needAuth) {
            // Returns before the switch so no protected screen opens for a guest; items passed
            // with needAuth false skip this check.
            mView.startActivity(AuthActivity.class, null, false, R.anim.v_enter, R.anim.slide_still);
            return;
        }
        Intent intent;
        // Ids not listed here fall through and do nothing.
        switch (id) {
            case R.id.personal_name:
            case R.id.personal_profile_avatar:
                intent = new Intent();
                intent.setClass(mView.getContext(), ProfileActivity.class);
                // The profile and signature screens share request code 14, so the view's result
                // handling cannot tell them apart by code alone.
                mView.startActivityForResult(intent, 14);
                break;
            case R.id.personal_sign:
                intent = new Intent(mView.getContext(), SignActivity.class);
                mView.startActivityForResult(intent, 14);
                break;
            case R.id.personal_wallet:
                mView.startActivity(WalletActivity.class, null, false);
                break;
            case R.id.personal_reward:
                mView.startActivity(RewardActivity.class, null, false);
                break;
            case R.id.personal_gift:
                mView.startActivity(GiftActivity.class, null, false);
                break;
            case R.id.personal_artist:
                // Reads the cached user's profile without a null check, so this case relies on the
                // caller passing needAuth true and on the profile being loaded. Artists and photo
                // users go to the center; everyone else starts the settling flow with mode 1 under
                // request code 4.
                if (Auth.getInstance().getUser().profile.isArtist() || Auth.getInstance().getUser().profile.isPhoto()) {
                    mView.startActivity(ArtistCenterActivity.class, null, false);
                } else {
                    mView.startActivityForResult(ArtistSettledActivity.getCallIntent(mView.getContext(), 1, null), 4);
                }
                break;
            case R.id.personal_announcement:
                mView.startActivity(MyAnnouncementActivity.class, null, false);
                break;
            case R.id.personal_invite:
                mView.startActivity(InvitationActivity.class, null, false);
                break;
            case R.id.personal_setting:
                mView.startActivity(SettingActivity.class, null, false);
                break;
            case R.id.personal_follow_wrap:
                // The follow and fans entries open the same activity and are told apart by the
                // argument 1 or 2.
                mView.startActivity(FollowFansBlackActivity.getCallIntent(mView.getContext(), 1));
                break;
            case R.id.personal_fans_wrap:
                mView.startActivity(FollowFansBlackActivity.getCallIntent(mView.getContext(), 2));
                break;
        }
    }

    @Override
    public void refreshProfile() {
        addSubscribe(Auth.getInstance().refreshSimpleProfile(new RefreshSimpleProfileCallback() {

            @Override
            public void onRefreshFinished(boolean success, String message) {
                // 用户在其他设备登录
                if (!success && TextUtils.equals(message, "用户在其他设备登录")) {
                    // The cast requires the view's context to be an Activity.
                    new CircleDialog.Builder((Activity)mView.getContext())
                            .setText(message)
                            .setPositive("好", v -> {
                                logout();
                            })
                            .show();
                }
                // Runs on every outcome, even while the dialog is still open, so the view always
                // leaves its refreshing state.
                mView.onRefreshFinished(success);
            }

        }));
    }

    /**
     * Both callbacks end in logoutFinished, so the local session is cleared even when the server
     * call fails. The result of execute is not kept.
     */
    private void logout() {
        EasyHttp.post("account/logout")
                .params(Auth.getInstance().getHttpAuthParams())
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        logoutFinished();
                    }

                    @Override
                    public void onSuccess(String response) {
                        logoutFinished();
                    }

                });
    }

    private void logoutFinished() {
        Auth.getInstance().logout();
    }


}
