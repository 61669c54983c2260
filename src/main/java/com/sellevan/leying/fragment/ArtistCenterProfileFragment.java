/*
 * Shows and edits an artist's city, birthday, height, weight and bust-waist-hip measurements.
 * setDatas fills the text views from an Artist, and tapping a row opens a picker whose choice is
 * sent to the presenter with saveProfile under a type key. When a save succeeds, the presenter
 * calls onProfileSaveSuccess with the same key and value, and only the matching text view is
 * updated. Option lists and pickers are built on first use and kept for the fragment's lifetime.
 */
package com.sellevan.leying.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.CityPickerView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.sellevan.leying.R;
import com.sellevan.leying.contract.ArtistCenterProfileContract;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.model.ProvinceModel;
import com.sellevan.leying.presenter.ArtistCenterProfilePresenter;
import com.sellevan.leying.utils.DateTimeUtils;
import com.sellevan.leying.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ArtistCenterProfileFragment extends HeaderViewPagerFragment<ArtistCenterProfilePresenter> implements ArtistCenterProfileContract.View {

    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_bwh)
    TextView tvBwh;

    /**
     * Option strings for the height, weight and measurement pickers; each stays null until its
     * picker is first opened.
     */
    private List<String> heights;
    private List<String> weidths;
    private List<String> bwhStrings;
    /**
     * Pickers are reused after the first tap, so their listeners keep reading the lists built
     * alongside them.
     */
    private TimePickerView birthdayPicker;
    private OptionsPickerView heightPicker;
    private OptionsPickerView weightPicker;
    private OptionsPickerView bwhPicker;

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_artist_center_profile;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Expects a non-null artist. Height, weight and bwh are passed through Artist's formatting
     * helpers rather than shown raw.
     */
    public void setDatas(Artist artist) {
        tvCity.setText(artist.getCity());
        tvBirthday.setText(artist.getBirthdayString());
        tvHeight.setText(Artist.getHeightString(artist.height));
        tvWeight.setText(Artist.getWeightString(artist.weight));
        tvBwh.setText(Artist.getBWHString(artist.bwh));
    }

    /**
     * 选择城市
     */
    @OnClick(R.id.city_wrap)
    void selectCity() {
        // The current city text is passed to the presenter; the picker itself is opened later
        // through showAreaPicker.
        mPresenter.selectCity(tvCity.getText().toString().trim());
    }

    /**
     * 选择生日
     */
    @OnClick(R.id.birthday_wrap)
    void selectBirthday() {
        // Built only once, so the initial date is the date of the first opening.
        if (birthdayPicker == null) {
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            startDate.set(1950, Calendar.JANUARY, 1);
            Calendar endDate = Calendar.getInstance();
            // Dates can be chosen from 1950-01-01 to the end of the current year, and the picker
            // opens on the current date.
            endDate.set(selectedDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);

            // Only the year, month and day columns are shown; the chosen date is formatted and
            // saved under the key "birthday".
            birthdayPicker = new TimePickerView.Builder(mContext, (date, v) -> {
                mPresenter.saveProfile("birthday", DateTimeUtils.formatBirthday(date));
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(Color.DKGRAY)
                    .setTitleText("生日")
                    .setContentSize(18)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setBackgroundId(0x55000000)
                    .build();
        }

        birthdayPicker.show();
    }

    /**
     * 选择身高
     */
    @OnClick(R.id.height_wrap)
    void selectHeight() {
        if (heights == null) {
            heights = StringUtils.getRangeStrings(50, 200);
        }

        if (heightPicker == null) {
            heightPicker = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes the heights list, so the saved value is that list's string;
                    // index 0, for example, is the first value from getRangeStrings(50, 200).
                    mPresenter.saveProfile("height", heights.get(options1));
                }
            })
                    .setTitleText("身高 (cm)")
                    .build();
            heightPicker.setPicker(heights);
        }

        // The default index is counted back from the end of the list, so it depends on how many
        // entries getRangeStrings returns. It is reapplied on every opening, so the picker does
        // not reopen on the last saved value.
        heightPicker.setSelectOptions(heights.size() - 101); // 默认选择100cm
        heightPicker.show();
    }

    /**
     * 选择体重
     */
    @OnClick(R.id.weight_wrap)
    void selectWeight() {
        if (weidths == null) {
            weidths = StringUtils.getRangeStrings(10, 100);
        }

        if (weightPicker == null) {
            weightPicker = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    mPresenter.saveProfile("weight", weidths.get(options1));
                }
            })
                    .setTitleText("体重 (kg)")
                    .build();
            weightPicker.setPicker(weidths);
        }

        // Follows the height pattern: the index is measured from the list's end and reset each
        // time the picker opens.
        weightPicker.setSelectOptions(weidths.size() - 51); // 默认50kg
        weightPicker.show();
    }

    @OnClick(R.id.bwh_wrap)
    void selectBwh() {
        if (bwhStrings == null) {
            bwhStrings = StringUtils.getRangeStrings(20, 180);
        }

        if (bwhPicker == null) {
            // The three columns share one list and their picks are joined with dashes; choosing
            // 90, 60 and 90 saves "90-60-90" under "bwh".
            bwhPicker = new OptionsPickerView.Builder(mContext, (options1, options2, options3, v) -> {
                mPresenter.saveProfile("bwh", bwhStrings.get(options1) + "-" + bwhStrings.get(options2) + "-" + bwhStrings.get(options3));
            })
                    .setTitleText("胸围-腰围-臀围 (cm)")
                    .build();

            bwhPicker.setNPicker(bwhStrings, bwhStrings, bwhStrings);
        }
        // All three columns start at the same index, counted back from the end of the list.
        bwhPicker.setSelectOptions(bwhStrings.size() - 101, bwhStrings.size() - 101, bwhStrings.size() - 101);
        bwhPicker.show();
    }

    @Override
    public void showAreaPicker(ArrayList<ProvinceModel> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        // A new picker is built on each call. Only the province and city levels are given to it,
        // and the saved "location" value is the city name at the second level.
        CityPickerView pickerView = new CityPickerView.Builder(mContext, (options1, options2, options3, v) -> {
            String city = options2Items.get(options1).get(options2);
            mPresenter.saveProfile("location", city);
        })
                .setTitleText("城市")
                .build();

        pickerView.setPicker(options1Items, options2Items);
        pickerView.show();
    }

    @Override
    public void onProfileSaveSuccess(String type, String value) {
        // The keys match those passed to saveProfile in this class; any other key leaves the views
        // unchanged.
        switch (type) {
            case "location":
                tvCity.setText(value);
                break;
            case "birthday":
                tvBirthday.setText(value);
                break;
            case "height":
                // The saved string is parsed to a float so it can be formatted the same way as in
                // setDatas.
                tvHeight.setText(Artist.getHeightString(StringUtils.parseToFloat(value)));
                break;
            case "weight":
                tvWeight.setText(Artist.getWeightString(StringUtils.parseToFloat(value)));
                break;
            case "bwh":
                tvBwh.setText(Artist.getBWHString(value));
                break;
        }
    }

}
