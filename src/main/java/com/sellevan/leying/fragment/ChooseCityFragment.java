/*
 * Lets the user pick several cities, either from a hot-city tag cloud or from an alphabetical
 * sectioned list with a letter side bar. The chosen names are returned as the fragment result
 * "city". initEventAndData reads the "city", "hotCity" and optional "selectcity" arguments.
 * City.parsePinYin and parseSection turn the names and any prior selection into list sections, and
 * buildLetterPosition maps letters to list positions for the side bar. Tag taps and list taps both
 * add or remove names in the shared selectedCity list. The result is set by the toolbar back event
 * and by the back-key listener installed in onResume.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.AnnouncementCityTagAdapter;
import com.sellevan.leying.adapter.PushCitySectionAdapter;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.model.City;
import com.sellevan.leying.model.CitySection;
import com.sellevan.leying.model.DirectionalPushSetting;
import com.sellevan.leying.model.LetterPosition;
import com.sellevan.leying.utils.WrapContentLinearLayoutManager;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityFragment extends AnnouncementPublishBaseFragment implements
        EmptyContract, BaseQuickAdapter.OnItemClickListener {
    private List<LetterPosition> letterPositions;
    /**
     * Chosen city names. This stays null until a prior selection arrives or the user taps a city,
     * so the returned bundle can hold null under "city".
     */
    private ArrayList<String> selectedCity;
    private PushCitySectionAdapter cityAdapter;
    private AnnouncementCityTagAdapter cityTagAdapter;
    /**
     * Letter the side bar last scrolled to. It starts empty, so the first letter picked differs
     * from it and scrolls.
     */
    private String lastIndexChar = "";
    private List<String> cities;
    private List<String> hotCities;

    @BindView(R.id.city_flow_layout)
    TagFlowLayout hotCityFlowLayout;

    @BindView(R.id.rv_list)
    RecyclerView cityRecyclerView;

    @BindView(R.id.side_bar)
    WaveSideBar sideBar;

    public static ChooseCityFragment newInstance(ArrayList<String> city, ArrayList<String> hotCity, ArrayList<String> selectcity) {
        ChooseCityFragment fragment = new ChooseCityFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("city", city);
        bundle.putStringArrayList("hotCity", hotCity);
        // A null selection is simply not stored, and initEventAndData then leaves selectedCity
        // untouched.
        if (selectcity != null) {
            bundle.putStringArrayList("selectcity", selectcity);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_city;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        setTopbarTitle("通告城市");
        // The adapter has to exist before initEventAndData calls setNewData on it.
        initAdapter();
    }

    private void initAdapter() {
        cityRecyclerView.setHasFixedSize(true);
        cityRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        cityAdapter = new PushCitySectionAdapter();
        cityAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        cityAdapter.setOnItemClickListener(this);
        cityRecyclerView.setAdapter(cityAdapter);
    }

    @Override
    protected void initEventAndData() {
        // The toolbar back button returns the selection through returnData instead of only
        // closing.
        setBackEvent(v -> returnData());

        Bundle bundle = getArguments();
        if (bundle != null) {
            cities = bundle.getStringArrayList("city");
            hotCities = bundle.getStringArrayList("hotCity");
            if (bundle.getStringArrayList("selectcity") != null) {
                // An existing list is cleared before refilling, so running this again does not
                // duplicate names.
                if (selectedCity == null) {
                    selectedCity = new ArrayList<>();
                } else {
                    selectedCity.clear();
                }
                selectedCity.addAll(bundle.getStringArrayList("selectcity"));
            }
        }

        // Missing lists become empty ones, so setHotCities and the parsers below never receive
        // null.
        if (cities == null) {
            cities = new ArrayList<>();
        }

        if (hotCities == null) {
            hotCities = new ArrayList<>();
        }

        setHotCities();

        // Two parsePinYin overloads are used: one takes the selection list, the other a String
        // when there is no selection.
        List<CitySection> sections = selectedCity != null ? City.parseSection(City.parsePinYin(cities, selectedCity)) : City.parseSection(City.parsePinYin(cities, ""));

        // Each entry pairs a letter with theIndex, which the listener below uses directly as an
        // adapter position.
        letterPositions = City.buildLetterPosition(sections);
        cityAdapter.setNewData(sections);
        sideBar.setIndexItems(LetterPosition.getLetterString(letterPositions));
        sideBar.setOnSelectIndexItemListener(lastIndexChar -> {
            // A repeated event for the same letter is skipped, so the list is not scrolled again
            // to the same place.
            if (!ChooseCityFragment.this.lastIndexChar.equals(lastIndexChar)) {
                for (int i = 0; i < letterPositions.size(); i++) {
                    if (letterPositions.get(i).theLetter.equals(lastIndexChar)) {
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) cityRecyclerView.getLayoutManager();
                        // An offset of 0 puts that position at the top of the list rather than
                        // just bringing it into view. The loop does not break, so if a letter
                        // appears twice, the last match wins.
                        mLayoutManager.scrollToPositionWithOffset(letterPositions.get(i).theIndex, 0);
                    }
                }
                ChooseCityFragment.this.lastIndexChar = lastIndexChar;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive the key events handled below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Hand the selection back when the hardware back key is pressed
        getView().setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("city", selectedCity);
                    setFragmentResult(RESULT_OK, bundle);
                    // Returning false lets the back press continue to the default handling after
                    // the result has been set.
                    return false;
                }
            }
            return false;
        });
    }

    private void setHotCities() {
        cityTagAdapter = new AnnouncementCityTagAdapter(mContext, hotCityFlowLayout, hotCities);
        hotCityFlowLayout.setAdapter(cityTagAdapter);

        // A hot tag toggles membership: a name already in selectedCity is removed, otherwise it is
        // added.
        hotCityFlowLayout.setOnTagClickListener((view, position, parent) -> {
            int p = position;

            // The size check ignores a position past the end of hotCities.
            if (hotCities != null && hotCities.size() > p) {
                if (selectedCity == null) {
                    selectedCity = new ArrayList<>();
                }

                if (!selectedCity.contains(hotCities.get(p))) {
                    selectedCity.add(hotCities.get(p));
                } else {
                    selectedCity.remove(hotCities.get(p));
                }
            }
            return false;
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        if (selectedCity == null) {
            selectedCity = new ArrayList<>();
        }
        CitySection section = ((CitySection) adapter.getData().get(position));
        ImageView iv = view.findViewById(R.id.iv_gou);
        if (!section.isHeader) {
            switch (iv.getVisibility()) {
                case android.view.View.INVISIBLE:
                    if (!(selectedCity.contains(section.t.name))) {
                        selectedCity.add(section.t.name);
                    }
                    iv.setVisibility(android.view.View.VISIBLE);
                    break;
                case android.view.View.VISIBLE:
                    if (selectedCity.contains(section.t.name)) {
                        selectedCity.remove(section.t.name);
                    }
                    iv.setVisibility(android.view.View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * The result is set before leaving, so the caller receives the selection when this fragment
     * pops.
     */
    private void returnData() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("city", selectedCity);
        setFragmentResult(RESULT_OK, bundle);
        _mActivity.onBackPressed();
    }

    @Override
    public void onPushSettingLoaded(DirectionalPushSetting wholePushSetting) {
    }
}
