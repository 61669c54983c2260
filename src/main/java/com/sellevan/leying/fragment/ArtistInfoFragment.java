/*
 * Shows one artist's profile as rows of label and value inside a pull-to-refresh scroll view that
 * takes part in an outer multi-page scroller. findViewsById builds the scroll view, registers it
 * with the outer scroller and inflates an empty row container. setOuterScroller can arrive before
 * or after that, so both paths register. A pull down sends action 80000 through mInvokeController,
 * and the loaded artist comes back through invokeController with action 80001. That stops the
 * refresh indicator and rebuilds every row in setViews.
 */
package com.sellevan.leying.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.culiu.mhvp.core.InnerScrollView;
import com.culiu.mhvp.core.InnerScroller;
import com.culiu.mhvp.core.InnerScrollerContainer;
import com.culiu.mhvp.core.OuterScroller;
import com.culiu.mhvp.integrated.ptr.PullToRefreshInnerScrollView;
import com.culiu.mhvp.integrated.ptr.pulltorefresh.PullToRefreshBase;
import com.tornerio.frame.util.DisplayUtil;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseFragment;
import com.sellevan.leying.entity.ArtistEntity;

public class ArtistInfoFragment extends BaseFragment implements InnerScrollerContainer,
        PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshInnerScrollView mPullToRefreshScrollView;
    private InnerScrollView mScrollView;
    /**
     * Saved even when the inner view does not exist yet, so findViewsById can register with it
     * later.
     */
    private OuterScroller mOuterScroller;
    private int mIndex;
    private LinearLayout itemWrapper;
    private ArtistEntity artist;
    @Override
    public int getContentLayoutId(LayoutInflater inflater) {
        return R.layout.fragment_artist_detail_info;
    }

    @Override
    public void finishedCreateFragment(View contentView, Bundle savedInstanceState) {

    }

    //-----------------------------------------------------------------------
    // implements Interface InnerScrollerContainer
    //-----------------------------------------------------------------------
    @Override
    public void setOuterScroller(OuterScroller outerScroller, int myPosition) {
        // Re-registers only when the outer scroller or the position actually changes. Before the
        // views exist, it just stores the values.
        if (outerScroller != mOuterScroller || myPosition != mIndex) {
            mOuterScroller = outerScroller;
            mIndex = myPosition;
            if (null != getInnerScroller()) {
                getInnerScroller().register2Outer(mOuterScroller, mIndex);
            }
        }
    }

    //-----------------------------------------------------------------------
    // implements Interface InnerScrollerContainer
    //-----------------------------------------------------------------------
    @Override
    public InnerScroller getInnerScroller() {
        return mScrollView;
    }

    @Override
    public void findViewsById(View contentView) {
        mPullToRefreshScrollView = (PullToRefreshInnerScrollView) contentView
                .findViewById(R.id.pull_refresh_inner_scrollview);
        if (null != mPullToRefreshScrollView) {
            mPullToRefreshScrollView.setOnRefreshListener(this);
        }
        mScrollView = mPullToRefreshScrollView.getRefreshableView();
        // Registers with whatever outer scroller and index are stored so far. setOuterScroller
        // registers again if they change later.
        mScrollView.register2Outer(mOuterScroller, mIndex);
        View colorView = new View(getActivity());
        colorView.setBackgroundColor(getResources().getColor(R.color.global_background));
        // A plain background-colored view is shown as the scroller's empty view.
        mScrollView.setCustomEmptyView(colorView);
        mScrollView.setCustomEmptyViewHeight(ViewGroup.LayoutParams.FILL_PARENT, -300);
        // Any space below short content is filled with white.
        mScrollView.setContentAutoCompletionColor(Color.WHITE);

        initContentView();
    }

    private void initContentView() {
        // Old content is cleared before the freshly inflated layout is set.
        mScrollView.clearContent();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_profile_info_detail, null);
        mScrollView.setContentView(contentView);
        // Every row added by setViews goes into this container.
        itemWrapper = (LinearLayout) findView(contentView, R.id.wrapper_info_detail);
        mScrollView.setContentView(contentView);
    }

    //-----------------------------------------------------------------------
    // implements Interface OnRefreshListener2
    //-----------------------------------------------------------------------
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Asks the hosting controller to reload; the result comes back through invokeController
        // with action 80001.
        mInvokeController.invokeController(80000, new Object());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public Object invokeController(int action, Object... objects) {
        Object obj = null;
        switch (action) {
            // The refresh indicator is stopped even when the payload is not an ArtistEntity. In
            // that case the existing rows stay as they are.
            case 80001:
                if (null != mPullToRefreshScrollView) {
                    mPullToRefreshScrollView.onRefreshComplete();
                }
                if (objects[0] != null && objects[0] instanceof ArtistEntity) {
                    artist = (ArtistEntity)objects[0];
                    setViews();
                }
                break;
            default:
                // Every other action goes to the base class. Action 80001 itself returns null.
                obj = super.invokeController(action, objects);
                break;
        }
        return obj;
    }

    private void setViews() {
        // All rows are removed first, so repeated refreshes do not stack duplicates. A null artist
        // leaves the container empty.
        itemWrapper.removeAllViews();
        if (artist != null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // 基本信息
            // 分割线
            addSpitView(inflater);
            // 昵称
            addContentView(inflater, "昵称", artist.nicename, R.id.id_nicename);
            // 影红号
            addContentView(inflater, "影红号", artist.yingId, R.id.id_yingid);
            // 性别
            addContentView(inflater, "性别", artist.getGenderString(), R.id.id_gender);
            // 类型
            if (artist.isPassBy()) {
                // Pass-by users get an identity label instead of a category label, and they also
                // skip the tag and authentication rows.
                addContentView(inflater, "身份", artist.getReadableCategory(), R.id.id_category);
            } else {
                addContentView(inflater, "类型", artist.getReadableCategory(), R.id.id_category);
            }
            // 标签
            if (!artist.isPassBy()) {
                addContentView(inflater, "标签", artist.getReadableTag(), R.id.id_tag);
            }
            // 设备
            if (artist.isPhoto()) {
                addContentView(inflater, "设备", artist.device, R.id.id_device);
            }

            if (!artist.isPassBy()) {
                // 分割线
                addSpitView(inflater);
                // 身份认证
                addContentView(inflater, "身份认证", artist.authentication ?
                        artist.authenticationInfo : "未认证", R.id.id_authentication);
            }

            // The body-measurement rows appear only for artists, with units added to the raw
            // numbers.
            if(artist.isArtist()){
                // 分割线
                addSpitView(inflater);

                // 身高
                addContentView(inflater, "身高", artist.height+" cm", R.id.id_height);
                // 体重
                addContentView(inflater, "体重", artist.weight+" kg", R.id.id_weight);
                // 三围
                addContentView(inflater, "三围", artist.getBWHReadable(), R.id.id_bwh);
                // 鞋码
                addContentView(inflater, "鞋码", artist.shoeSize+" 码", R.id.id_shoe_size);
            }
            // 分割线
            addSpitView(inflater);
            // 联系方式全部隐藏时的提示
            if (!artist.isPhoneOpen && !artist.isWechatOpen && !artist.isQQOpen && !artist.isEmailOpen) {
                // The hint appears only when all four contact flags are closed.
                addHintView(inflater, "该用户隐藏了联系方式，如需要请联系平台4001234567");
            }
            // 手机号
            if (!isEmpty(artist.phone) && artist.isPhoneOpen) {
                // A contact row needs both a non-empty value and its open flag. An open flag with
                // an empty value therefore adds no row and no hint.
                addContentView(inflater, "手机号码", artist.phone, R.id.id_phone);
            }
            // 微信号
            if (!isEmpty(artist.wechat) && artist.isWechatOpen) {
                addContentView(inflater, "微信号", artist.wechat, R.id.id_wechat);
            }
            // QQ
            if (!isEmpty(artist.qq) && artist.isQQOpen) {
                addContentView(inflater, "QQ", artist.qq, R.id.id_qq);
            }
            // 邮箱
            if (!isEmpty(artist.email) && artist.isEmailOpen) {
                addContentView(inflater, "邮箱", artist.email, R.id.id_email);
            }
            // 分割线
            addSpitView(inflater);
            // 签名
            addContentView(inflater, "签名", artist.motto, R.id.id_motto);
            // 简介
            addContentView(inflater, "简介", artist.description, R.id.id_description);

            addFooter(inflater);
        }
    }

    private void addSpitView(LayoutInflater inflater) {
        View spitView = inflater.inflate(R.layout.item_profile_info_spit, null);
        // Separator height is 8dp converted to pixels, so it keeps the same physical size across
        // screen densities.
        spitView.setLayoutParams(new ViewGroup.LayoutParams(-1, (int)DisplayUtil.dp2px(mContext, 8)));
        itemWrapper.addView(spitView);
    }

    private void addContentView(LayoutInflater inflater, String key, String value, int viewId) {
        View contentView = inflater.inflate(R.layout.item_artist_detail_info_content, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
        contentView.setLayoutParams(layoutParams);
        // Each row gets a fixed id, so it can be told apart from the other rows when it is
        // clicked.
        contentView.setId(viewId);
        TextView tvKey = (TextView) findView(contentView, R.id.tv_key);
        TextView tvValue = (TextView) findView(contentView, R.id.tv_value);
        tvKey.setText(key);
        tvValue.setText(value);
        // Row clicks are routed to this fragment, which is passed as the click listener.
        contentView.setOnClickListener(this);
        itemWrapper.addView(contentView);
    }

    private void addHintView(LayoutInflater inflater, String hintString) {
        // Hint rows get no id or click listener, unlike content rows.
        View contentView = inflater.inflate(R.layout.item_artist_detail_info_hint, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
        contentView.setLayoutParams(layoutParams);
        TextView tvHint = (TextView) findView(contentView, R.id.tv_hint);
        tvHint.setText(hintString);
        itemWrapper.addView(contentView);
    }

    private void addFooter(LayoutInflater inflater) {
        // The footer layout always closes the list of rows.
        View spitView = inflater.inflate(R.layout.footer_profile_info, null);
        spitView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        itemWrapper.addView(spitView);
    }
}
