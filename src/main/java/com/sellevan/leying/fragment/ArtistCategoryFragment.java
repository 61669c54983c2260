/*
 * Lists artists from a search endpoint in the inherited pull-to-refresh grid list, under a list
 * header that holds a banner pager and dropdown filters. initVariables reads identity and category
 * from the arguments, and category decides which filters initFilter builds in the header. Whenever
 * a filter changes, onFilterChanged calls onRefresh, which reloads both the banner and the list.
 * addFilterParams then reads the filters' current text back into request parameters. onScroll
 * pauses the banner's auto-scroll while the list is scrolled away from its top and resumes it on
 * return.
 */
package com.sellevan.leying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.frame.adapter.ViewPagerAdapter;
import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.ui.viewpager.ViewPagerAutoScrollHandler;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.AnnouncementDetailActivity;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistCategoryActivity;
import com.sellevan.leying.adapter.ArtistCategoryAdapter;
import com.sellevan.leying.base.BaseWebActivity;
import com.sellevan.leying.entity.ArtistEntity;
import com.sellevan.leying.entity.BannerEntity;
import com.sellevan.leying.logic.FilterHelper;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Show the artistCatrgory.
 */
public class ArtistCategoryFragment extends ArtistGridListFragment
        implements ArtistGridListFragment.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Labels used in the filters: STRING_ALL is the "no filter" item and the others are the
     * placeholders each filter starts with, so addFilterParams skips both. STRING_ZHONGLEI has the
     * same text as STRING_CATEGORY.
     */
    private static final String STRING_ALL = "全部";
    private static final String STRING_CATEGORY = "类型";
    private static final String STRING_GENDER = "性别";
    private static final String STRING_GUOJI = "国籍";
    private static final String STRING_ZHONGLEI = "类型";

    private ArtistCategoryAdapter adapter;

    // Fragment属性
    private String identity;
    /**
     * Taken from the arguments. It decides which filters the header shows and is sent to both the
     * search and the banner endpoint.
     */
    private String category;

    // banner
    private List<BannerEntity> bannerList;
    private ViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    /**
     * Created once in initHeader and reused if the header is built again. onScroll null-checks it
     * because scroll events can arrive before the header exists.
     */
    private ViewPagerAutoScrollHandler scrollHandler;

    // section
    private FilterHelper genderFilterHelper;
    private FilterHelper guojiFilterHelper;
    private FilterHelper categoryFilterHelper;
    /**
     * Built only for one category value in initFilter; for every other category it stays null and
     * addFilterParams skips it.
     */
    private FilterHelper wangHongFilter;

    /**
     * Holds 0 while the list top is showing, otherwise the first visible position at the moment
     * the top scrolled away. onScroll uses it to act only on transitions, not on every scroll
     * event.
     */
    private int beforeItem=0;

    @Override
    public void initVariables(Bundle savedInstanceState) {
        // Missing keys fall back to "yiren" and an empty category. With no bundle at all, both
        // fields stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            identity = bundle.getString("identity", "yiren");
            category = bundle.getString("category", "");
        }
        super.initVariables(savedInstanceState);
    }

    @Override
    public void finishedCreateFragment(View contentView, Bundle savedInstanceState) {
        requestBanner();
        super.finishedCreateFragment(contentView, savedInstanceState);
    }

    @Override
    protected ArtistCategoryAdapter getAdapter() {
        // Also registers this fragment as the item click listener, so taps reach onItemClicked.
        adapter = new ArtistCategoryAdapter(mContext);
        setOnItemClickedListener(this);
        return adapter;
    }

    @Override
    protected List<ArtistEntity> parseListData(JSONArray jsonArray) throws JSONException {
        return ArtistEntity.parseShort(jsonArray);
    }

    @Override
    public void onItemClicked(View view, int position, ArtistEntity artistShortEntity) {
        // The entity carries its id as a string that is parsed here; a non-numeric id makes
        // parseInt throw NumberFormatException.
        Intent intent = ArtistActivity.getCallIntent(mContext, Integer.parseInt(artistShortEntity.id));
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-to-refresh reloads the banner before the list; onFilterChanged reuses this path
        // with a null refreshView.
        requestBanner();
        super.onRefresh(refreshView);
    }

    @Override
    protected void addFilterParams(RequestParams requestParams) {
        // Identity is always sent, but category is added only for the "yiren" identity and only
        // when it is non-empty.
        requestParams.put("identity", identity);
        if (TextUtils.equals(identity, "yiren")) {
            if (!isEmpty(category)) {
                requestParams.put("category", category);
            }
        }
        // Collects the category filter and the wang-hong filter into one value. initFilter creates
        // at most one of the two for any category, so only one of them ever contributes. Example:
        // category 模特 with 平面 picked gives subCategory = 平面.
        String subCategory = "";
        if (categoryFilterHelper != null) {
            String currentString = categoryFilterHelper.getCurrentItem();
            if (!isEmpty(currentString) && !TextUtils.equals(currentString, STRING_ALL)
                    && !TextUtils.equals(currentString, STRING_CATEGORY)) {
                subCategory += currentString;
            }
        }
        if (genderFilterHelper != null) {
            String currentString = genderFilterHelper.getCurrentItem();
            if (!isEmpty(currentString) && !TextUtils.equals(currentString, STRING_ALL)
                    && !TextUtils.equals(currentString, STRING_GENDER)) {
                // The gender text is mapped to a numeric code by ArtistEntity.getGender before
                // sending.
                requestParams.put("gender", String.valueOf(ArtistEntity.getGender(currentString)));
            }
        }
        if (guojiFilterHelper != null) {
            String currentString = guojiFilterHelper.getCurrentItem();
            if (!isEmpty(currentString) && !TextUtils.equals(currentString, STRING_ALL)
                    && !TextUtils.equals(currentString, STRING_GUOJI)) {
                // The nationality choice is sent as its raw display text under subCategory1.
                requestParams.put("subCategory1", currentString);
            }
        }
        if (wangHongFilter != null) {
            String currentString = wangHongFilter.getCurrentItem();
            if (!isEmpty(currentString) && !TextUtils.equals(currentString, STRING_ALL)
                    && !TextUtils.equals(currentString, STRING_ZHONGLEI)) {
                subCategory += currentString;
            }
        }
        if (!isEmpty(subCategory)) {
            requestParams.put("subCategory", subCategory);
        }
    }

    @Override
    protected String getUrl() {
        return "https://api.app.example/index.php/api/artist/search";
    }

    /**
     * Treated like a manual pull: banner and list are both requested again with the new filter
     * values.
     */
    private void onFilterChanged() {
        onRefresh(null);
    }

    //-----------------------------------
    //-- set Header
    //-----------------------------------
    @Override
    protected void addHeader(ListView listView) {
        // Inflated without a parent; the ListView sets its layout once it is added as a header.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_artist_category, null);
        initHeader(headerView);
        listView.addHeaderView(headerView);
    }

    private void initHeader(View headerView) {
        // 设置viewPager
        mViewPager = (ViewPager) findView(headerView, R.id.view_pager);
        // Keeps two pages on each side of the current banner alive while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mIndicator = (CirclePageIndicator) findView(headerView, R.id.viewflow_indicate);
        if (scrollHandler == null) {
            scrollHandler = new ViewPagerAutoScrollHandler();
        }
        // The indicator forwards page changes to the auto-scroll handler, so manual swipes and
        // auto-scroll share one position.
        mIndicator.setOnPageChangeListener(scrollHandler);

        // 设置 性别、类型、国籍、网红类型 的筛选项
        initFilter(headerView);
    }

    /**
     * Builds one page per banner: a FrameLayout with a center-cropped image and a full-size
     * overlay on top. A null or empty list gives an adapter with no pages and starts the handler
     * with a count of 0.
     */
    private void setViewPagerItemView(List<BannerEntity> listEntity) {
        List<View> list = new ArrayList<View>();
        int len = listEntity == null ? 0 : listEntity.size();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                FrameLayout frameLayout = new FrameLayout(mContext);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                // create ImageView
                ImageView iv = new ImageView(mContext);
                iv.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                frameLayout.addView(iv);
                // create hint View
                View hintView = new View(mContext);
                hintView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                // The overlay's selector background gives pressed-state feedback over the image.
                hintView.setBackgroundResource(R.drawable.selector_bg_grey);
                frameLayout.addView(hintView);
                // The entity is stored as the page's tag so the shared click listener can get it
                // back without keeping the index.
                frameLayout.setTag(listEntity.get(i));
                frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerEntity entity = (BannerEntity) v.getTag();
                        onBannerClicked(entity);
                    }
                });

                displayImageNotFit(iv, listEntity.get(i).imageUrl, -1);
                list.add(frameLayout);
            }
        }

        // 设置自定义的pagerAdapter
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(list);
        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager);
        // The handler is restarted with the page count each time banners load.
        scrollHandler.start(mContext, mViewPager, len);
    }

    /**
     * Dispatches on bannerType using actionInfo. Type 1 parses it as an artist id. Type 2 treats
     * it as a category and closes the current activity. Type 3 treats it as an announcement key.
     * Type 4 treats it as a web address and opens it only when non-empty. Any other type, or a
     * null entity, does nothing.
     */
    private void onBannerClicked(BannerEntity entity) {
        if (entity != null) {
            switch (entity.bannerType) {
                case 1:
                    startActivity(ArtistActivity.getCallIntent(mContext, Integer.parseInt(entity.actionInfo)));
                    break;
                case 2:
                    startActivity(ArtistCategoryActivity.getIntent(mContext, "yiren", entity.actionInfo));
                    getActivity().finish();
                    break;
                case 3:
                    startActivity(AnnouncementDetailActivity.getIntent(mContext, entity.actionInfo));
                    break;
                case 4:
                    if (!isEmpty(entity.actionInfo)) {
                        BaseWebActivity.startToWebActivity(
                                mContext, R.mipmap.ic_back, -1, "影红小镇", entity.actionInfo);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: scrolling until item 3 is first stores 3 and disables auto-scroll. Later events
        // at item 5 change nothing, because beforeItem is no longer 0. Scrolling back to item 0
        // resets it and re-enables auto-scroll.
        if ( firstVisibleItem == 0  && beforeItem!=0 && scrollHandler != null) {

            beforeItem=0;
            scrollHandler.setShouldAutoScroll();

        } else if ( firstVisibleItem != 0  && beforeItem==0 && scrollHandler != null) {

            beforeItem=firstVisibleItem;
            scrollHandler.setAutoScrollDisable();

        }
    }

    //-----------------------------------
    //-- get and set bannerList
    //-----------------------------------
    private void requestBanner() {
        // Both keys are optional here, and identity goes under identityType rather than the
        // identity key used by the search request.
        RequestParams requestParams = new RequestParams();
        // filter
        if (!isEmpty(category)) {
            requestParams.put("category", category);
        }
        if (!isEmpty(identity)) {
            requestParams.put("identityType", identity);
        }
        sendPostRequest("https://api.app.example/index.php/api/artist/banner", requestParams, bannerHttpCallBack, false);
    }

    /**
     * Expects a top-level JSON array (isJsonObject returns false). Each successful load replaces
     * bannerList and rebuilds every pager page.
     */
    private HttpCallBack bannerHttpCallBack = new HttpCallBack(null) {
        @Override
        protected boolean isJsonObject() {
            return false;
        }

        @Override
        protected void handleSuccess(JSONArray jsonArray) throws JSONException {
            bannerList = BannerEntity.parse(jsonArray);
            setViewPagerItemView(bannerList);
        }
    };

    //-----------------------------------
    //-- Filter Init
    //-----------------------------------
    private void initFilter(View contentView) {
        // gender
        genderFilterHelper = new FilterHelper(mContext,
                findView(contentView, R.id.gender_wrapper),
                (TextView) findView(contentView, R.id.tv_gender),
                (ImageView) findView(contentView, R.id.iv_gender_hint));
        // STRING_ALL is offered last so a chosen gender can be cleared again.
        String[] genderItems = {"女", "男", STRING_ALL};
        genderFilterHelper.init(STRING_GENDER, genderItems);
        genderFilterHelper.setOnItemClickListener(new FilterHelper.OnClickCallback() {
            @Override
            public void onItemClick(String itemString, String srcString) {
                // A reload is triggered only when the picked item differs from srcString, so
                // picking the same item again causes no request.
                if (!TextUtils.equals(itemString, srcString)) {
                    onFilterChanged();
                }
            }
        });
        // category
        if (TextUtils.equals(category, "模特")
                || TextUtils.equals(category, "歌舞")) {
            // Only the 模特 and 歌舞 categories get this sub-type filter, each with its own item list.
            categoryFilterHelper = new FilterHelper(mContext,
                    findView(contentView, R.id.category_wrapper),
                    (TextView) findView(contentView, R.id.tv_category),
                    (ImageView) findView(contentView, R.id.iv_category_hint));
            String[] categoryItems;
            if (TextUtils.equals(category, "模特")) {
                categoryItems = new String[]{"走秀", "平面", "童模", STRING_ALL};
            } else {
                categoryItems = new String[]{"歌手", "舞蹈", STRING_ALL};
            }
            categoryFilterHelper.init(STRING_CATEGORY, categoryItems);
            categoryFilterHelper.setOnItemClickListener(new FilterHelper.OnClickCallback() {
                @Override
                public void onItemClick(String itemString, String srcString) {
                    if (!TextUtils.equals(itemString, srcString)) {
                        onFilterChanged();
                    }
                }
            });
        } else {
            // INVISIBLE keeps the wrapper's space in the header row.
            findView(contentView, R.id.category_wrapper).setVisibility(View.INVISIBLE);
        }
        // guoji
        if (TextUtils.equals(category, "模特")) {
            findView(contentView, R.id.guoji_wrapper).setVisibility(View.VISIBLE);
            // The nationality filter exists only for the 模特 category, and its wrapper is made
            // visible first.
            guojiFilterHelper = new FilterHelper(mContext,
                    findView(contentView, R.id.guoji_wrapper),
                    (TextView) findView(contentView, R.id.tv_guoji),
                    (ImageView) findView(contentView, R.id.iv_guoji_hint));
            String[] guojiItems = {"内模", "外模", STRING_ALL};
            guojiFilterHelper.init(STRING_GUOJI, guojiItems);
            guojiFilterHelper.setOnItemClickListener(new FilterHelper.OnClickCallback() {
                @Override
                public void onItemClick(String itemString, String srcString) {
                    if (!TextUtils.equals(itemString, srcString)) {
                        onFilterChanged();
                    }
                }
            });
        }
        if (TextUtils.equals(category, "网艺")) {
            findView(contentView, R.id.wang_hong_wrapper).setVisibility(View.VISIBLE);
            // Uses GONE here so the unused category slot collapses for this category, replacing
            // the INVISIBLE set above.
            findView(contentView, R.id.category_wrapper).setVisibility(View.GONE);
            wangHongFilter = new FilterHelper(mContext,
                    findView(contentView, R.id.wang_hong_wrapper),
                    (TextView) findView(contentView, R.id.tv_wang_hong),
                    (ImageView) findView(contentView, R.id.iv_wang_hong_hint));
            String[] zhongLeiItems = {"娱乐主播", "游戏主播", "微博达人", "其他自媒体", STRING_ALL};
            // Starts with STRING_CATEGORY as its placeholder, which has the same text as
            // STRING_ZHONGLEI, so addFilterParams still drops it.
            wangHongFilter.init(STRING_CATEGORY, zhongLeiItems);
            wangHongFilter.setOnItemClickListener(new FilterHelper.OnClickCallback() {
                @Override
                public void onItemClick(String itemString, String srcString) {
                    if (!TextUtils.equals(itemString, srcString)) {
                        onFilterChanged();
                    }
                }
            });
        }


    }


}
