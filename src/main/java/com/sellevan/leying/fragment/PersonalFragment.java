/*
 * Shows the user's personal profile page and routes taps to the presenter. Nearly every click
 * handler just forwards the tapped view id to mPresenter.onViewClicked. The presenter reports back
 * through onRefreshFinished, which reruns setViewsStatus so the views match what Auth now holds.
 * In this class, setViewsStatus is the only method that fills the views. It reads login state,
 * sign state and the profile from the Auth singleton each time it runs, which is on data init,
 * resume, avatar taps and successful refreshes. Pull-to-refresh and OK results from request codes
 * 4 and 14 also trigger refreshProfile.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevan.leying.R;
import com.sellevan.leying.activity.ArtistCenterActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.PersonalFragmentContract;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.presenter.PersonalFragmentPresenter;
import com.sellevan.leying.utils.StringUtils;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @description: 个人
 **/
public class PersonalFragment extends MVPBaseFragment<PersonalFragmentPresenter> implements PersonalFragmentContract.View {
    private static final String TAG = "PersonalFragment";

    @BindView(R.id.refresh_wrap)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;

    @BindView(R.id.personal_name_wrap)
    View nameWrapView;

    @BindView(R.id.personal_name)
    TextView tvName;

    @BindView(R.id.personal_identify_auth)
    ImageView ivIdentifyAuth;

    @BindView(R.id.personal_company_auth)
    ImageView ivCompanyAuth;

    @BindView(R.id.personal_category)
    TextView tvCategory;

    @BindView(R.id.personal_motto)
    TextView tvMotto;

    @BindView(R.id.personal_profile_avatar)
    CircleImageView ivAvatar;

    @BindView(R.id.personal_gender)
    ImageView ivGender;

    @BindView(R.id.personal_follow)
    TextView tvFollow;

    @BindView(R.id.personal_fans)
    TextView tvFans;

    @BindView(R.id.personal_artist)
    Button btnArtist;

    @BindView(R.id.item_tips)
    TextView tvTips;

    @BindView(R.id.tv_sign_person)
    TextView tvSign;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_personal;
    }

    @Override
    protected void initEventAndData() {
        // Fills the views from the current Auth state as soon as data setup runs; onResume repeats
        // this each time the page returns.
        setViewsStatus(Auth.getInstance().isLogin());
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers the pull-to-refresh listener once for each created view.
        setupRefreshLayout();

    }

    @Override
    public void onResume() {
        // Asks for a refresh, then immediately shows what Auth holds now; refreshed data is
        // applied only when onRefreshFinished(true) calls setViewsStatus again.
        mPresenter.refreshProfile();
        setViewsStatus(Auth.getInstance().isLogin());
        super.onResume();
    }

    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshProfile();
            }
        });
    }

    @OnClick(R.id.personal_setting)
    void onSettingClicked() {
        // Settings is the only handler that passes false with its id; every other handler passes
        // true, and the presenter decides what the flag means.
        mPresenter.onViewClicked(R.id.personal_setting, false);
    }

    @OnClick(R.id.personal_name)
    void onNameClick() {
        mPresenter.onViewClicked(R.id.personal_name, true);
    }

    @OnClick(R.id.personal_profile_avatar)
    void onAvatarClicked() {
        // Re-reads Auth into the views before forwarding the tap.
        setViewsStatus(Auth.getInstance().isLogin());

        mPresenter.onViewClicked(R.id.personal_profile_avatar, true);
    }

    @OnClick(R.id.tv_login_register)
    void onLoginRegisterClicked() {
        mPresenter.onViewClicked(R.id.tv_login_register, true);
    }

    @OnClick(R.id.personal_follow_wrap)
    void onFollowClicked() {
        mPresenter.onViewClicked(R.id.personal_follow_wrap, true);
    }

    @OnClick(R.id.personal_fans_wrap)
    void onFansClicked() {
        mPresenter.onViewClicked(R.id.personal_fans_wrap, true);
    }

    @OnClick(R.id.personal_artist)
    void onArtistClicked() {
        mPresenter.onViewClicked(R.id.personal_artist, true);
    }

    @OnClick(R.id.personal_invite)
    void onInviteClicked() {
        mPresenter.onViewClicked(R.id.personal_invite, true);
    }

    @OnClick(R.id.personal_sign)
    void onSignClicked() {
        // A logged-in user for whom Auth.isSign() is true gets no action. Otherwise, including
        // when logged out, the tap is forwarded and the profile is refreshed so the sign label can
        // update.
        if (Auth.getInstance().isLogin() && Auth.getInstance().isSign()) {
            return;
        }
        mPresenter.onViewClicked(R.id.personal_sign, true);
        mPresenter.refreshProfile();
    }

    @OnClick(R.id.personal_announcement)
    void onAnnouncementClicked() {
        mPresenter.onViewClicked(R.id.personal_announcement, true);
    }

    @OnClick(R.id.personal_gift)
    void onGiftClicked() {
        mPresenter.onViewClicked(R.id.personal_gift, true);
    }

    @OnClick(R.id.personal_wallet)
    void onWalletClicked() {
        mPresenter.onViewClicked(R.id.personal_wallet, true);
    }

    @OnClick(R.id.personal_reward)
    void onRewardClicked() {
        mPresenter.onViewClicked(R.id.personal_reward, true);
    }


    /**
     * Logged in, it hides the login prompt, shows the name area, artist button and gender, and
     * sets the sign label; the profile details are filled only when a profile exists. Logged out,
     * it shows the login prompt, hides the profile parts, resets the avatar and sets both counts
     * to "0".
     */
    private void setViewsStatus(boolean isLoggedIn) {
        if (isLoggedIn) {
            tvLoginRegister.setVisibility(View.INVISIBLE);

            nameWrapView.setVisibility(View.VISIBLE);

            btnArtist.setVisibility(View.VISIBLE);

            ivGender.setVisibility(View.VISIBLE);

            // When profile is null, only the visibility changes and the sign label are applied;
            // the name, avatar and counts keep whatever they showed before.
            Artist profile = Auth.getInstance().getUser().profile;
            if (Auth.getInstance().isSign()) {
                tvSign.setText("已签到");
                tvSign.setClickable(false);
                tvTips.setVisibility(View.GONE);
            } else {
                tvSign.setText("今日未签到");
                tvTips.setVisibility(View.VISIBLE);
            }

            if (profile != null) {
                // Glide shows default_avatar while loading, and also when profile.avatar is null,
                // through fallback.
                GlideApp.with(mContext)
                        .load(profile.avatar)
                        .fallback(R.drawable.default_avatar)
                        .placeholder(R.drawable.default_avatar)
                        .into(ivAvatar);

                tvName.setText(profile.nicename);

                // Authentication only swaps the icon image, while company auth hides its icon with
                // INVISIBLE, so that icon's space stays reserved.
                ivIdentifyAuth.setImageResource(profile.authentication ? R.mipmap.ic_personal_auth : R.mipmap.ic_personal_un_auth);

                ivCompanyAuth.setVisibility(profile.companyAuth ? View.VISIBLE : View.INVISIBLE);

                tvMotto.setText(profile.motto);
                // Motto and category use GONE when empty, so they take no room; for example, an
                // empty motto collapses its row completely.
                tvMotto.setVisibility(StringUtils.isEmpty(profile.motto) ? View.GONE : View.VISIBLE);

                tvCategory.setText(profile.getCategory());
                tvCategory.setVisibility(StringUtils.isEmpty(profile.getCategory()) ? View.GONE : View.VISIBLE);

                // Gender 0 hides the icon, 1 shows the male icon, and any other nonzero value
                // shows the female icon. For example, gender 2 gives a visible female icon.
                ivGender.setVisibility(profile.gender != 0 ? View.VISIBLE : View.INVISIBLE);
                ivGender.setImageResource(profile.gender == 1 ? R.mipmap.ic_male : R.mipmap.ic_female);

                tvFans.setText(String.valueOf(profile.fansCount));

                tvFollow.setText(String.valueOf(profile.followCount));

                // Photographers and artists get the same "我是艺人" label; everyone else gets "艺人入驻".
                btnArtist.setText((profile.isPhoto() || profile.isArtist()) ? "我是艺人" : "艺人入驻");
            }

        } else {
            tvSign.setText("今日未签到");
            tvTips.setVisibility(View.VISIBLE);

            tvLoginRegister.setVisibility(View.VISIBLE);

            nameWrapView.setVisibility(View.INVISIBLE);

            btnArtist.setVisibility(View.INVISIBLE);

            ivGender.setVisibility(View.INVISIBLE);

            ivAvatar.setImageResource(R.drawable.default_avatar);


            tvFollow.setText("0");
            tvFans.setText("0");
        }
    }

    @Override
    public void onRefreshFinished(boolean success) {
        // Stops the spinner whether or not the refresh succeeded; only on success is Auth read
        // back into the views.
        refreshLayout.setRefreshing(false);
        if (success) {
            setViewsStatus(Auth.getInstance().isLogin());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 4 with RESULT_OK refreshes and then opens ArtistCenterActivity, while request 14
        // with RESULT_OK only refreshes. Every result, handled or not, is still passed on to
        // super.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            Logger.d("应该刷新信息 ...");
            mPresenter.refreshProfile();
            startActivity(new Intent(mContext, ArtistCenterActivity.class));
        }
        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            Logger.d("应该刷新信息 ...");
            mPresenter.refreshProfile();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
