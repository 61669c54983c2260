/*
 * Shows one artist's profile page. initEventAndData reads an artist id and a chat id from the
 * arguments and asks the presenter for the artist. On success, onArtistLoadSuccess fills the
 * header views, hands photos and profile data to two child pages, adds a more-menu and reports a
 * view count. The child pages sit in a ViewPager inside a HeaderViewPager, and page changes switch
 * which child drives the collapsing header's scrolling. Follow, message, report and share actions
 * go through the presenter, with login checks that redirect to the auth screen; all of them read
 * the shared currentArtist set on load.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.ArtistReportActivity;
import com.sellevan.leying.activity.AuthActivity;
import com.sellevan.leying.activity.PhotoSingleViewerActivity;
import com.sellevan.leying.adapter.ArtistCenterPagerAdapter;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.ShareDialogCallback;
import com.sellevan.leying.contract.ArtistContract;
import com.sellevan.leying.dialog.ShareDialog;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.presenter.ArtistPresenter;
import com.sellevan.leying.utils.StringUtils;
import com.lzy.widget.HeaderViewPager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zyyoona7.lib.EasyPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ArtistFragment extends ToolbarBaseFragment<ArtistPresenter> implements ArtistContract.View {
    @BindView(R.id.header_viewpager)
    HeaderViewPager headerViewPager;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_strip)
    NavigationTabStrip tabStrip;
    @BindView(R.id.tv_name)
    TextView nameWrap;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.iv_company_auth)
    ImageView ivCompanyAuth;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_motto)
    TextView tvMotto;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.message_wrap)
    View messageSendWrap;
    @BindView(R.id.btn_send_message)
    ImageButton btnSendMessage;
    @BindView(R.id.btn_follow)
    ImageButton btnFollow;
    @BindView(R.id.pop_wrap)
    View popWrap;

    /**
     * Order matters: index 0 is the photo page and index 1 the profile page, because
     * setSubFragmentData casts by index and the tab titles are given in the same order.
     */
    private List<HeaderViewPagerFragment> fragments;
    private ArtistCenterPagerAdapter pagerAdapter;

    /**
     * Set in onArtistLoadSuccess, and its isFollow flag is updated by onFollowSuccess; the click
     * handlers, the menu and the share callback all read it.
     */
    private Artist currentArtist;
    private ShareDialog shareDialog;
    /**
     * Built lazily on the first showMoreMenu call and reused afterwards.
     */
    private EasyPopup rightMenuPopup;

    /**
     * With a null bundle no arguments are set, so initEventAndData falls back to id -1 and a null
     * chat id.
     */
    public static ArtistFragment newInstance(Bundle bundle) {
        ArtistFragment fragment = new ArtistFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_artist;
    }

    @Override
    protected void initViews() {
        fragments = new ArrayList<>();
        fragments.add(new ArtistPhotoFragment());
        fragments.add(new ArtistProfileFragment());

        pagerAdapter = new ArtistCenterPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setTitles("作品", "资料");
        tabStrip.setViewPager(viewPager);
        // The first container is set explicitly because onPageSelected does not fire for the page
        // that is shown initially.
        headerViewPager.setCurrentScrollableContainer(fragments.get(0));

        // Keeps the header's scroll linked to whichever child page is visible, e.g. switching to
        // the profile tab makes fragments.get(1) the scrollable container.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                headerViewPager.setCurrentScrollableContainer(fragments.get(position));
            }
        });

        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initEventAndData() {
        setLoadingView(true);
        // Both values are passed unchanged to requestArtist; without arguments the request carries
        // -1 and null.
        int artistId = -1;
        String rongCloudId = null;
        if (getArguments() != null) {
            artistId = getArguments().getInt("id", -1);
            rongCloudId = getArguments().getString("rongCloudId");
        }
        mPresenter.requestArtist(artistId, rongCloudId);
    }

    @Override
    public void onArtistLoadSuccess(Artist artist) {
        setLoadingView(false);
        currentArtist = artist;
        setViewsData(artist);
        setSubFragmentData(artist);

        // The more menu is only offered after a successful load, so share and report always act on
        // a loaded artist.
        setTopbarRight(R.mipmap.ic_menu_more, view -> showMoreMenu());

        // The view count is sent on every successful load, including repeated loads of the same
        // artist.
        mPresenter.addClickedCount(artist.id);
    }

    @Override
    public void onFollowSuccess(boolean isFollow) {
        // The local flag is updated so that the next follow tap sends the opposite request.
        currentArtist.isFollow = isFollow;
        setFollowButton(isFollow);
    }

    @Override
    public Activity getCurrentActivity() {
        return _mActivity;
    }

    private void setSubFragmentData(Artist artist) {
        if (artist != null) {
            ((ArtistPhotoFragment) fragments.get(0)).setDatas(artist.photos);
            ((ArtistProfileFragment) fragments.get(1)).setDatas(artist);
        }
    }

    @Override
    public void onArtistLoadFailed(Exception e) {
        // A null exception produces an empty error message instead of a crash.
        setErrorView(true, e != null ? e.getMessage() : "");
    }

    private void setViewsData(Artist artist) {
        if (artist != null) {
            messageSendWrap.setVisibility(View.VISIBLE);
            nameWrap.setText(artist.nicename);
            GlideApp.with(mContext).load(artist.avatar)
                    .fallback(R.drawable.default_avatar)
                    .placeholder(R.drawable.default_avatar)
                    .into(ivAvatar);
            ivAuth.setImageResource(artist.authentication ? R.mipmap.ic_personal_auth : R.mipmap.ic_personal_un_auth);
            ivCompanyAuth.setVisibility(artist.companyAuth ? View.VISIBLE : View.INVISIBLE);

            tvMotto.setText(artist.motto);
            tvMotto.setVisibility(StringUtils.isEmpty(artist.motto) ? View.GONE : View.VISIBLE);

            tvCategory.setText(artist.getCategory());
            tvCategory.setVisibility(!StringUtils.isEmpty(artist.getCategory()) ? View.VISIBLE : View.GONE);

            // A gender of 0 hides the icon; 1 shows the male icon, and any other value shows the
            // female icon.
            ivGender.setVisibility(artist.gender == 0 ? View.INVISIBLE : View.VISIBLE);
            ivGender.setImageResource(artist.gender == 1 ? R.mipmap.ic_male : R.mipmap.ic_female);

            tvFans.setText(String.valueOf(artist.fansCount));
            tvFollow.setText(String.valueOf(artist.followCount));

            setFollowButton(artist.isFollow);
        }
    }

    private void setFollowButton(boolean isFollow) {
        // When the artist is already followed, the button shows the unfollow image, which matches
        // the request the next tap will send.
        btnFollow.setImageResource(isFollow
                ? R.drawable.selector_index_artist_unfollow
                : R.drawable.selector_index_artist_follow);
    }

    @OnClick(R.id.iv_avatar)
    void viewAvatar() {
        // The viewer only opens once an artist has loaded and has a non-empty avatar URL.
        if (currentArtist != null && !isEmpty(currentArtist.avatar)) {
            startActivity(PhotoSingleViewerActivity.getCallIntent(mContext, currentArtist.avatar));
        }
    }

    @OnClick(R.id.btn_send_message)
    void sendMessage() {
        if (Auth.getInstance().isLogin()) {
            mPresenter.chat(currentArtist);
        } else {
            startActivity(AuthActivity.getCallIntent(mContext, 1));
        }
    }

    @OnClick(R.id.btn_follow)
    void followAndUnfollow() {
        if (Auth.getInstance().isLogin()) {
            // Sends the negated current flag: if the artist is currently followed, the request is
            // an unfollow.
            mPresenter.followUnfollow(currentArtist.id, currentArtist.nicename, !currentArtist.isFollow);
        } else {
            startActivity(AuthActivity.getCallIntent(mContext, 1));
        }
    }

    private void showMoreMenu() {
        if (rightMenuPopup == null) {
            rightMenuPopup = new EasyPopup(mContext)
                    .setContentView(R.layout.popup_artist_detail)
                    .setAnimationStyle(R.style.TopRightPopupAnim)
                    .setFocusAndOutsideEnable(true)
                    .createPopup();
        }

        // Listeners are reassigned on every call, which replaces the previous ones on the reused
        // popup.
        rightMenuPopup.getView(R.id.btn_share).setOnClickListener(view -> {
            hidePopupMenu();
            showShareDialog();
        });

        rightMenuPopup.getView(R.id.btn_report).setOnClickListener(view -> {
            report();
        });

        rightMenuPopup.showAtAnchorView(popWrap, 2, 2, 100, 0);
    }

    private void hidePopupMenu() {
        if (rightMenuPopup != null) {
            rightMenuPopup.dismiss();
        }
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog();
        }
        // The dialog instance is reused, but its callback is set again each time so that sharing
        // uses the current artist.
        shareDialog.setShareDialogCallback(new ShareDialogCallback() {
            @Override
            public void onMediaClicked(SHARE_MEDIA shareMedia) {
                mPresenter.showShare(shareMedia, currentArtist);
            }
        });
        shareDialog.show(getFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any loading dialog still showing is dismissed whenever the fragment resumes, e.g. after
        // returning from another activity.
        dismissLoadingDialog();
    }

    private void report() {
        hidePopupMenu();
        // Unlike the follow and message paths, a logged-out report shows a toast and starts login
        // for a result with request code 8.
        if (Auth.getInstance().isLogin()) {
            startActivity(ArtistReportActivity.getCallIntent(mContext, currentArtist.nicename, currentArtist.id, null));
        } else {
            showToast("请先登录");
            startActivityForResult(AuthActivity.getCallIntent(mContext, 1), 8);
        }
    }
}
