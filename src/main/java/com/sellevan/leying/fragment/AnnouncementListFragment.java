/*
 * Shows an announcement list under a two-tab drop-down filter, one tab for category and one for
 * city, and forwards each choice to a child list fragment loaded into the container. The category
 * tab lists a fixed set of category strings. The city tab is filled from CityHelper's callback
 * with hot-city tags and a lettered, indexed list of all cities. Every selection (a tag, a list
 * row or an "all" button) goes through onCategoryChanged or onCityChanged. These update the tab
 * label and pass the value to AnnouncementListRealFragment, or null for the "all" literal. Opening
 * a tab also queries the directional push setting and may show a one-time prompt.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.OpenPushActivity;
import com.sellevan.leying.adapter.AnnouncementCitySectionAdapter;
import com.sellevan.leying.adapter.AnnouncementCityTagAdapter;
import com.sellevan.leying.adapter.AnnouncementListCategoryAdapter;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.CityCallback;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.helper.CityHelper;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.model.City;
import com.sellevan.leying.model.CitySection;
import com.sellevan.leying.model.DirectionalPushSetting;
import com.sellevan.leying.model.LetterPosition;
import com.sellevan.leying.presenter.EmptyPresenter;
import com.sellevan.leying.utils.WrapContentLinearLayoutManager;
import com.mylhyl.circledialog.CircleDialog;
import com.yyydjk.library.DropDownMenu;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AnnouncementListFragment extends ToolbarBaseFragment<EmptyPresenter>
    implements EmptyContract.View, DropDownMenu.OnTabClickListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.drop_down_menu) DropDownMenu dropDownMenu;

  private TagFlowLayout categoryFlowLayout;  // 类型筛选
  private TextView btnCategoryAll;           // 类型可全选
  private TagFlowLayout hotCityFlowLayout;   // 热门城市
  private RecyclerView cityRecyclerView;     // 全部城市
  private TextView btnCityAll;               // 城市全选
  private WaveSideBar citySideBar;

  /**
   * Stays null until the city list has loaded; onTabClicked and its error path both check for that
   * before syncing the selected city.
   */
  private AnnouncementCitySectionAdapter cityAdapter;

  /**
   * Replaced in initCategory; category tag click positions index into this list.
   */
  private List<String> categories = new ArrayList<>();
  private AnnouncementListCategoryAdapter categoryAdapter;
  private AnnouncementCityTagAdapter hotCityAdapter;
  /**
   * Set only by a successful city load, and only if the flow layout exists; clearHotCity tolerates
   * this still being null.
   */
  private List<String> hotCity;
  private List<String> allCity;
  /**
   * Built from the sectioned city list; each entry pairs a sidebar letter with an adapter
   * position, and the sidebar listener scrolls to that position.
   */
  private List<LetterPosition> letterPositions;

  /**
   * The last sidebar letter acted on. Starting empty means the first selection always scrolls, and
   * a repeat of the same letter is ignored.
   */
  private String lastIndexChar = "";

  private AnnouncementListRealFragment listFragment;

  public static AnnouncementListFragment newInstance(Bundle args) {
    AnnouncementListFragment fragment = new AnnouncementListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_announcement_list;
  }

  @Override
  protected void initViews() {
    setTopbarTitle("通告");

    // The same arguments Bundle is passed through to the list fragment, which does the loading and
    // filtering.
    listFragment = AnnouncementListRealFragment.newInstance(getArguments());
    loadRootFragment(R.id.fragment_container, listFragment);

    // init drop down menu
    ArrayList<String> headers = new ArrayList<>();
    // Header order must match popupViews: index 0 is category and index 1 is city, and
    // onTabClicked relies on that. These two literals are also the ones onCategoryChanged and
    // onCityChanged turn into null.
    headers.add("全部类型");
    headers.add("全部城市");

    List<View> popupViews = new ArrayList<>();
    // category
    View tabCategory = getLayoutInflater().inflate(R.layout.view_announcement_list_category, null);
    categoryFlowLayout = (TagFlowLayout) tabCategory.findViewById(R.id.tag_flow_layout);
    btnCategoryAll = (TextView) tabCategory.findViewById(R.id.tv_category_all);
    popupViews.add(tabCategory);

    // city
    View tabCity = getLayoutInflater().inflate(R.layout.view_announcement_list_city, null);
    btnCityAll = (TextView) tabCity.findViewById(R.id.tv_city_all);
    hotCityFlowLayout = (TagFlowLayout) tabCity.findViewById(R.id.city_flow_layout);
    cityRecyclerView = (RecyclerView) tabCity.findViewById(R.id.city_recycler_view);
    citySideBar = (WaveSideBar) tabCity.findViewById(R.id.city_side_bar);
    popupViews.add(tabCity);

    // An empty placeholder is handed to the menu as its content, while the list itself is loaded
    // into fragment_container.
    View contentView = new RelativeLayout(mContext);
    contentView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    dropDownMenu.setDropDownMenu(headers, popupViews, contentView);

    // init dynamic views
    initCategory();
    // initCity only starts the city load; the city tab has no tags or list until its callback
    // fills them.
    initCity();
  }

  private void initCategory() {
    btnCategoryAll.setOnClickListener(this);
    // Starts in the "all" state to match the first header; any tag click deselects it.
    btnCategoryAll.setSelected(true);

    categories = Announcement.getCategoryString();
    categoryAdapter = new AnnouncementListCategoryAdapter(mContext, categoryFlowLayout, categories);
    categoryFlowLayout.setAdapter(categoryAdapter);
    categoryFlowLayout.setOnTagClickListener((view, position, parent) -> {
      btnCategoryAll.setSelected(false);
      // Positions outside the list, such as -1, skip the filter change, and the tap then only
      // closes the menu.
      if (position >= 0 && categories.size() > position) {
        onCategoryChanged(categories.get(position));
      }
      dropDownMenu.closeMenu();
      return false;
    });
  }

  private void initCity() {
    btnCityAll.setOnClickListener(this);
    btnCityAll.setSelected(true);  // 默认全选

    new CityHelper().getCity(new CityCallback() {
      @Override
      public void onCityLoadSuccess(List<String> hotCity, List<String> allCity) {
        // All city state is set only when the flow layout exists; otherwise the loaded lists are
        // dropped and the adapters stay unset.
        if (hotCityFlowLayout != null) {
          AnnouncementListFragment.this.hotCity = hotCity;
          AnnouncementListFragment.this.allCity = allCity;

          hotCityAdapter = new AnnouncementCityTagAdapter(mContext, hotCityFlowLayout, hotCity);
          hotCityFlowLayout.setAdapter(hotCityAdapter);
          hotCityFlowLayout.setOnTagClickListener((view, position, parent) -> {
            btnCityAll.setSelected(false);
            // Same bounds rule as the category tags: an out-of-range position only closes the
            // menu.
            if (position >= 0 && AnnouncementListFragment.this.hotCity.size() > position) {
              String city = AnnouncementListFragment.this.hotCity.get(position);
              onCityChanged(city);
            }

            dropDownMenu.closeMenu();
            return false;
          });

          // Must run after allCity is assigned above, since setAllCityData parses it.
          setAllCityData();
        }
      }

      @Override
      public void onCityLoadFailed(Exception e) {

      }
    });
  }

  private void setAllCityData() {
    // deal data
    List<CitySection> citySections = City.parseSection(City.parsePinYin(allCity, (String) null));
    letterPositions = City.buildLetterPosition(citySections);

    // 设置布局管理器
    cityRecyclerView.setHasFixedSize(true);
    cityRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    cityAdapter = new AnnouncementCitySectionAdapter(citySections);

    cityAdapter.setOnItemClickListener(this);
    cityRecyclerView.setAdapter(cityAdapter);

    // 设置快速索引条上的字母
    citySideBar.setIndexItems(LetterPosition.getLetterString(letterPositions));

    // 将右侧快速索引加上监听
    citySideBar.setOnSelectIndexItemListener(index -> {
      // If the listener reports A, A, B in turn, only the first A and the B cause a scroll.
      if (!lastIndexChar.equals(index)) {    // 切换条目
        for (int i = 0; i < letterPositions.size(); i++) {
          // An offset of 0 puts the matching position at the top of the list.
          if (letterPositions.get(i).theLetter.equals(index)) {
            ((LinearLayoutManager) cityRecyclerView.getLayoutManager()).scrollToPositionWithOffset(
                letterPositions.get(i).theIndex, 0);
          }
        }

        lastIndexChar = index;
      }
    });
  }

  @Override
  protected void initEventAndData() {
    // Tab clicks reach onTabClicked only after this registration.
    dropDownMenu.setTabClickListener(this);
  }

  /**
   * Static, so it is shared by every instance and outlives a recreated fragment. The prompt
   * appears at most once per process, on the first reply whose status is not 1.
   */
  private static boolean isFirsttimeselect = true;

  @Override
  public void onTabClicked(final int index) {
    // A request is sent on every tab click. The tab-specific sync waits for the reply and also
    // runs on error, but the prompt can only follow a successful reply.
    EasyHttp.post("Push/getDirectionalPush")
            .params(Auth.getInstance().getHttpAuthParams())
            .execute(new JSONObjectCallBack<String>() {
              @Override
              public void onSuccess(String message, JSONObject data, JSONObject extraData) {
                // The flag is cleared only when the prompt is actually shown, so replies with
                // status 1 leave it armed for later clicks.
                if (isFirsttimeselect && DirectionalPushSetting.parseDetail(data).status != 1) {
                  new CircleDialog.Builder(AnnouncementListFragment.this.mActivity)
                          .setTitle("您需要定向公告推送吗？")
                          .setText("可以自选通告类型和通告城市\n稍后可在[我的]-[设置]里打开")
                          .setTextColor(getResources().getColor(R.color.gray_text))
                          .setPositive("好", view -> startActivity(OpenPushActivity.getCallIntent(mContext)))
                          .setTextBodyPadding()
                          .setNegative("稍后", null)
                          .show();
                  isFirsttimeselect = false;
                }

                // Only the city tab needs work: the adapter is told to mark the city currently
                // shown as the tab text. Tab 0 does nothing here.
                switch (index) {
                  case 0:
                    break;
                  case 1:
                    if (cityAdapter != null) {
                      cityAdapter.setSelectedCity(dropDownMenu.getTabText());
                    }

                    break;
                }
              }

              @Override
              public void onError(ApiException e) {
                // Repeats the success-path sync, so a failed request still leaves the city list
                // marked.
                if (index == 1 && cityAdapter != null) {
                  cityAdapter.setSelectedCity(dropDownMenu.getTabText());
                }
              }
            });

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_category_all:
        // 重置数据
        categoryFlowLayout.onChanged();
        btnCategoryAll.setSelected(true);
        // The button's trimmed text becomes the filter. onCategoryChanged maps it to null only if
        // it equals the first header literal; otherwise that text is sent as a category.
        onCategoryChanged(btnCategoryAll.getText().toString().trim());

        dropDownMenu.closeMenu();
        break;

      case R.id.tv_city_all:
        // 重置数据
        hotCityFlowLayout.onChanged();
        btnCityAll.setSelected(true);
        // Same rule as the category button, checked against the second header literal.
        onCityChanged(btnCityAll.getText().toString().trim());

        dropDownMenu.closeMenu();
        break;
    }
  }

  /**
   * 类型筛选
   */
  private void onCategoryChanged(String category) {
    dropDownMenu.setTabText(category);
    // Example: picking the first header literal shows it as the tab text but sends null, which
    // clears the filter. Any other category is shown and sent unchanged.
    category = TextUtils.equals(category, "全部类型") ? null : category;

    // The list fragment stores this value next to its current city and refreshes at once.
    listFragment.doCategoryFilter(category);
  }

  /**
   * 城市筛选
   */
  private void onCityChanged(String city) {
    dropDownMenu.setTabText(city);
    // Same mapping as for category: the second header literal becomes null, and the city filter is
    // dropped.
    city = TextUtils.equals(city, "全部城市") ? null : city;

    listFragment.doCityFilter(city);
  }

  @Override
  public boolean onBackPressedSupport() {
    // While the menu is open, back only closes it and is reported as handled.
    if (dropDownMenu.isShowing()) {
      dropDownMenu.closeMenu();
      return true;
    }

    return super.onBackPressedSupport();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Section header rows are ignored; only city rows change the filter.
    CitySection citySection = (CitySection) adapter.getData().get(position);
    if (!citySection.isHeader) {
      // 取消城市全选
      btnCityAll.setSelected(false);
      // 同时要去掉热门城市的选项(如果有）
      clearHotCity(citySection.t.name);

      onCityChanged(citySection.t.name);
      dropDownMenu.closeMenu();
    }
  }

  /**
   * 清除热门城市的选项, 只保留已选项
   */
  private void clearHotCity(String city) {
    // Example: hotCity is [A, B, C] and index 1 is selected. Picking B from the full list returns
    // early and keeps that tag; picking D reaches onChanged below, the same reset the "all" button
    // uses.
    Set<Integer> set = hotCityFlowLayout.getSelectedList();
    for (int index : set) {
      if (index >= 0 && hotCity != null && hotCity.size() > index) {
        if (TextUtils.equals(city, hotCity.get(index))) {  // 如果热门城市选中的包含了已选项就不处理
          return;
        }
      }
    }

    hotCityFlowLayout.onChanged();
  }
}
