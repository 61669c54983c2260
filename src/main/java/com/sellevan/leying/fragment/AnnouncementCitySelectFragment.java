/*
 * Lets the user pick a city from a tag cloud of hot cities or from an alphabetically sectioned
 * list with a letter side bar. newInstance packs the lists and the current choice into arguments,
 * and initViews creates the list adapter. initEventAndData then reads the arguments, builds the
 * sections and side-bar letters, and wires the scroll handling. Either kind of pick ends in
 * returnData, which sets the name as the fragment result under "city" and goes back.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.AnnouncementCitySectionAdapter;
import com.sellevan.leying.adapter.AnnouncementCityTagAdapter;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.model.City;
import com.sellevan.leying.model.CitySection;
import com.sellevan.leying.model.LetterPosition;
import com.sellevan.leying.presenter.EmptyPresenter;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.utils.WrapContentLinearLayoutManager;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementCitySelectFragment extends ToolbarBaseFragment<EmptyPresenter> implements EmptyContract, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.city_flow_layout)
    TagFlowLayout hotCityFlowLayout;
    @BindView(R.id.rv_list)
    RecyclerView cityRecyclerView;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    /**
     * Raw city names from the "city" argument; replaced by an empty list when absent so parsing
     * never sees null.
     */
    private List<String> cities;
    private List<String> hotCities;
    /**
     * Stays null when newInstance was given an empty name, because the key is then never written.
     */
    private String selectedCity;
    private AnnouncementCitySectionAdapter cityAdapter;
    private AnnouncementCityTagAdapter cityTagAdapter;
    /**
     * Pairs each side-bar letter with the adapter position it scrolls to; built from the same
     * sections the adapter shows, so the positions line up.
     */
    private List<LetterPosition> letterPositions;
    /**
     * Starts empty so the first letter picked always scrolls; afterwards repeat events for the
     * same letter are ignored.
     */
    private String lastIndexChar = "";

    public AnnouncementCitySelectFragment() {
    }

    public static AnnouncementCitySelectFragment newInstance(ArrayList<String> cityList, ArrayList<String> hotCityList, String selectedCityName) {
        AnnouncementCitySelectFragment fragment = new AnnouncementCitySelectFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("city", cityList);
        bundle.putStringArrayList("hotCity", hotCityList);
        if (!StringUtils.isEmpty(selectedCityName)) {
            bundle.putString("selectedCity", selectedCityName);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {

        setTopbarTitle("");
        initAdapter();
    }

    private void initAdapter() {

        cityRecyclerView.setHasFixedSize(true);
        // The side-bar listener casts this manager to LinearLayoutManager, so any replacement must
        // stay of that type.
        cityRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        cityAdapter = new AnnouncementCitySectionAdapter();
        cityAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        cityAdapter.setOnItemClickListener(this);
        cityRecyclerView.setAdapter(cityAdapter);
    }

    @Override
    protected void initEventAndData() {

        // initEventAndData uses cityAdapter, so initViews must already have run.
        Bundle extras = getArguments();
        if (extras != null) {
            cities = extras.getStringArrayList("city");
            hotCities = extras.getStringArrayList("hotCity");
            selectedCity = extras.getString("selectedCity");
        }

        if (cities == null) {
            cities = new ArrayList<>();
        }
        if (hotCities == null) {
            hotCities = new ArrayList<>();
        }
        setHotCities();

        // The local list shadows the field: names are turned into City objects, grouped into
        // sections, and the letter positions are derived from those sections.
        List<City> cities = City.parsePinYin(this.cities, selectedCity);
        List<CitySection> sections = City.parseSection(cities);
        letterPositions = City.buildLetterPosition(sections);
        cityAdapter.setNewData(sections);
        sideBar.setIndexItems(LetterPosition.getLetterString(letterPositions));
        // Scroll the list to the section of the picked index letter
        sideBar.setOnSelectIndexItemListener(index -> {

            if (!AnnouncementCitySelectFragment.this.lastIndexChar.equals(index)) {

                // There is no break, so if a letter occurred twice the last match wins; for
                // example a letter at index 5 calls scrollToPositionWithOffset(5, 0), which puts
                // item 5 flush with the top.
                for (int i = 0; i < letterPositions.size(); i++) {
                    if (letterPositions.get(i).theLetter.equals(index)) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) cityRecyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(letterPositions.get(i).theIndex, 0);
                    }
                }
                // Recorded even when no letter matched, so the same unmatched letter is skipped
                // next time.
                AnnouncementCitySelectFragment.this.lastIndexChar = index;
            }
        });

    }

    private void setHotCities() {

        cityTagAdapter = new AnnouncementCityTagAdapter(mContext, hotCityFlowLayout, hotCities);
        hotCityFlowLayout.setAdapter(cityTagAdapter);
        // Pre-selects every hot-city tag whose text equals the current choice; nothing is selected
        // when selectedCity is null or empty.
        if (hotCities != null && !isEmpty(selectedCity)) {
            for (int i = 0; i < hotCities.size(); i++) {
                if (TextUtils.equals(selectedCity, hotCities.get(i))) {
                    cityTagAdapter.setSelectedList(i);
                }
            }
        }
        hotCityFlowLayout.setOnTagClickListener((view, position, parent) -> {
            // The selection is read after the click, so tapping the already selected tag can leave
            // it empty and the click returns no result.
            if (hotCityFlowLayout.getSelectedList().isEmpty()) {
                return false;
            }
            // Uses the first selected index and checks it against the list size before reading the
            // name.
            int selectedIndex = hotCityFlowLayout.getSelectedList().iterator().next();
            if (hotCities != null && hotCities.size() > selectedIndex) {
                returnData(hotCities.get(selectedIndex));
            }
            return false;
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {

        CitySection section = (CitySection) adapter.getData().get(position);
        // Header rows only group the list, so only city rows produce a result.
        if (!section.isHeader) {
            returnData(((City) section.t).name);
        }
    }

    private void returnData(String cityName) {

        Bundle data = new Bundle();
        data.putString("city", cityName);
        // The result is set before going back so it is in place when the caller resumes.
        setFragmentResult(RESULT_OK, data);
        _mActivity.onBackPressed();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_announcement_city_select;
    }
}
