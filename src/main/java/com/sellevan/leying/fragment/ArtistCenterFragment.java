/*
 * Shows an artist's profile header above a two-page pager of works and profile details, with a
 * top-right menu that leads to sharing. initViews builds the pages and ties the tab strip, pager
 * and scrolling header together. initEventAndData shows the loading view and asks the presenter
 * for the profile, which answers through onProfileLoadSuccess or onProfileLoadFailed. On success
 * the header views are filled and the artist is handed to both page fragments; share choices go
 * back to the presenter.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.ArtistCenterPagerAdapter;
import com.sellevan.leying.callback.ShareDialogCallback;
import com.sellevan.leying.contract.ArtistCenterContract;
import com.sellevan.leying.dialog.ShareDialog;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.module.GlideApp;
import com.sellevan.leying.presenter.ArtistCenterPresenter;
import com.sellevan.leying.utils.StringUtils;
import com.lzy.widget.HeaderViewPager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zyyoona7.lib.EasyPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ArtistCenterFragment extends ToolbarBaseFragment<ArtistCenterPresenter> implements ArtistCenterContract.View {

    /**
     * Created on first use in showMoreMenu and reused afterwards.
     */
    private EasyPopup rightMenuPopup;
    private ShareDialog shareDialog;
    /**
     * Page order is fixed: index 0 is the photo page and index 1 the profile page;
     * setSubFragmentData casts by these indexes, so reordering the list breaks it.
     */
    private List<HeaderViewPagerFragment> fragments;
    private ArtistCenterPagerAdapter pagerAdapter;

    @BindView(R.id.menu_wrap)
    View menuWrap;

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView nameWrap;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.iv_company_auth)
    ImageView ivCompanyAuth;
    @BindView(R.id.tv_motto)
    TextView tvMotto;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_follow)
    TextView tvFollow;


    @BindView(R.id.header_viewpager)
    HeaderViewPager headerViewPager;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tab_strip)
    NavigationTabStrip tabStrip;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_artist_center;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        setTopbarRight(R.mipmap.ic_menu_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });

        fragments = new ArrayList<>();
        fragments.add(new ArtistCenterPhotoFragment());
        fragments.add(new ArtistCenterProfileFragment());

        pagerAdapter = new ArtistCenterPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Titles follow page order and must stay aligned with the fragments list.
        tabStrip.setTitles("作品", "资料");
        tabStrip.setViewPager(viewPager);

        // The header scrolls with one container at a time; it starts with the first page and is
        // switched on each page selection so collapsing follows the visible list.
        headerViewPager.setCurrentScrollableContainer(fragments.get(0));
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
        // The loading view stays until the presenter answers; a failure replaces it with the error
        // view showing the exception's message.
        setLoadingView(true);
        mPresenter.requestProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        dismissLoadingDialog();
    }

    @Override
    public void onProfileLoadFailed(Exception e) {
        setErrorView(true, e.getMessage());
    }

    @Override
    public void onProfileLoadSuccess(Artist artist) {
        setLoadingView(false);
        setViewsData(artist);
    }

    @Override
    public Activity getCurrentActivity() {
        return this._mActivity;
    }

    private void setViewsData(Artist artist) {
        // A null artist leaves the header and pages untouched, even though onProfileLoadSuccess
        // has already hidden the loading view.
        if (artist != null) {
            nameWrap.setText(artist.nicename);

            GlideApp.with(mContext)
                    .load(artist.avatar)
                    .fallback(R.drawable.default_avatar)
                    .placeholder(R.drawable.default_avatar)
                    .into(ivAvatar);
            ivAuth.setImageResource(artist.authentication ? R.mipmap.ic_personal_auth : R.mipmap.ic_personal_un_auth );
            // INVISIBLE rather than GONE keeps the badge's space, so neighbouring views do not
            // shift.
            ivCompanyAuth.setVisibility(artist.companyAuth ? View.VISIBLE : View.INVISIBLE);

            tvMotto.setText(artist.motto);
            tvMotto.setVisibility(StringUtils.isEmpty(artist.motto) ? View.GONE : View.VISIBLE);
            tvCategory.setText(artist.getCategory());
            tvCategory.setVisibility(StringUtils.isEmpty(artist.getCategory()) ? View.GONE : View.VISIBLE);

            // gender 0 hides the icon; 1 shows the male icon and any other value the female one,
            // so 2 shows female.
            ivGender.setVisibility(artist.gender == 0 ? View.INVISIBLE : View.VISIBLE);
            ivGender.setImageResource(artist.gender == 1 ? R.mipmap.ic_male : R.mipmap.ic_female);
            // Counts go through String.valueOf because an int passed straight to setText would be
            // taken as a string resource id.
            tvFans.setText(String.valueOf(artist.fansCount));
            tvFollow.setText(String.valueOf(artist.followCount));

            setSubFragmentData(artist);
        }
    }

    private void setSubFragmentData(Artist artist) {
        ArtistCenterPhotoFragment fragment = (ArtistCenterPhotoFragment)fragments.get(0);
        fragment.setDatas(artist.photos);

        ArtistCenterProfileFragment fragment2 = (ArtistCenterProfileFragment)fragments.get(1);
        fragment2.setDatas(artist);
    }

    private void showMoreMenu() {
        if (rightMenuPopup == null) {
            rightMenuPopup = new EasyPopup(mContext)
                    .setContentView(R.layout.popup_artist_center)
                    .setAnimationStyle(R.style.TopRightPopupAnim)
                    .setFocusAndOutsideEnable(true)
                    .createPopup();
        }

        // The listener is set on every call, replacing the previous one on the reused popup.
        rightMenuPopup.getView(R.id.btn_share).setOnClickListener(v -> {
            hidePopupMenu();
            showShareDialog();
        });
        // vertical and horizontal gravity of the popup relative to the anchor
        rightMenuPopup.showAtAnchorView(menuWrap, 2, 2, 0, 0);
    }

    private void hidePopupMenu() {
        if (rightMenuPopup != null) {
            rightMenuPopup.dismiss();
        }
    }

    private void showShareDialog() {
        // The dialog is created once; the callback is set before each show and forwards the chosen
        // platform to the presenter.
        if (shareDialog == null) {
            shareDialog = new ShareDialog();
        }
        shareDialog.setShareDialogCallback(new ShareDialogCallback() {
            @Override
            public void onMediaClicked(SHARE_MEDIA share_media) {
                mPresenter.onShare(share_media);
            }
        });
        shareDialog.show(getFragmentManager());
    }
}
