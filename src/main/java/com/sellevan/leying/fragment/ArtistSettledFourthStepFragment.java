/*
 * This is the last sign-up step, titled 3/3. The user picks a birthday, a height, a weight and
 * bust-waist-hip figures from pickers. The next button adds these to the arguments Bundle and
 * passes it to saveInfo. Range lists are built in initEventAndData, and each picker is built on
 * first use and reused after that. A successful save arrives through onSaveProfileSuccess, which
 * returns RESULT_OK to the hosting activity and closes it.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.sellevan.leying.R;
import com.sellevan.leying.contract.ArtistSettledContract;
import com.sellevan.leying.model.ProvinceModel;
import com.sellevan.leying.presenter.ArtistSettledPresenter;
import com.sellevan.leying.utils.DateTimeUtils;
import com.sellevan.leying.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class ArtistSettledFourthStepFragment extends ToolbarBaseFragment<ArtistSettledPresenter> implements ArtistSettledContract.View {

    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_bwh)
    TextView tvBwh;

    /**
     * Each picker is null until its row is first clicked, and kept afterwards.
     */
    private OptionsPickerView bwhPicker;
    private OptionsPickerView heightPicker;
    private OptionsPickerView weightPicker;
    private TimePickerView birthdayPicker;

    /**
     * A picker's chosen index is looked up in the same list the picker was built from, so each
     * list is shared by setup and callback.
     */
    private List<String> bwhStrings;
    private List<String> heights;
    private List<String> weidths;

    public static ArtistSettledFourthStepFragment newInstance(Bundle args) {
        ArtistSettledFourthStepFragment fragment = new ArtistSettledFourthStepFragment();
        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public SupportFragment getCurrentFragment() {
        return this;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        setTopbarTitle("3/3");
    }

    @Override
    protected void initEventAndData() {
        // StringUtils.getRangeStrings supplies the choices for each picker; bwhStrings serves all
        // three columns of the figure picker.
        heights = StringUtils.getRangeStrings(50, 200);
        weidths = StringUtils.getRangeStrings(10, 100);
        bwhStrings = StringUtils.getRangeStrings(20, 180);
    }

    @Override
    public void onSaveProfileSuccess() {
        // The result is set before finish, so the launching activity sees RESULT_OK.
        _mActivity.setResult(Activity.RESULT_OK);
        _mActivity.finish();
    }

    @Override
    public void onAvatarUpload(String avatarUrl) {

    }

    @Override
    public void parseLocationFinished(ArrayList<ProvinceModel> provinces, ArrayList<ArrayList<String>> cities, ArrayList<ArrayList<ArrayList<String>>> districts) {

    }

    @OnClick(R.id.birthday_wrap)
    void pickBirthday() {
        // The picker is built only on the first click, so its start date and bounds come from that
        // moment, and later openings reuse them.
        if (birthdayPicker == null) {

            Calendar currentCal = Calendar.getInstance();
            Calendar minDate = Calendar.getInstance();
            // Bounds for selectable birthdays. The upper bound is the end of the current year.
            minDate.set(1950, Calendar.JANUARY, 1);
            Calendar maxDate = Calendar.getInstance();
            maxDate.set(currentCal.get(Calendar.YEAR), Calendar.DECEMBER, 31);

            // Year, month and day columns only. The picker opens on today's date within the
            // bounds.
            birthdayPicker = new TimePickerView.Builder(mContext, (date, v) -> {
                // The chosen Date is shown as text from DateTimeUtils.formatBirthday, and that
                // label text is what onNextStep later saves.
                tvBirthday.setText(DateTimeUtils.formatBirthday(date));
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(Color.DKGRAY)
                    .setTitleText("生日")
                    .setContentSize(18)
                    .setDate(currentCal)
                    .setRangDate(minDate, maxDate)
                    .setBackgroundId(0x55000000)
                    .build();
        }

        birthdayPicker.show();
    }


    @OnClick(R.id.height_wrap)
    void selectHeight() {
        // The builder and list are set up once, but setSelectOptions below runs on every opening,
        // so each opening starts from the same preset entry rather than the last pick.
        if (heightPicker == null) {
            heightPicker = new OptionsPickerView.Builder(mContext,
                    new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // options1 indexes heights, so the label holds that entry's string
                            // exactly as the list built it.
                            tvHeight.setText(heights.get(options1));
                        }
                    }).setTitleText("身高 (cm)").build();
            heightPicker.setPicker(heights);
        }

        // preselect an entry near the middle of the range
        heightPicker.setSelectOptions(heights.size() - 41);
        heightPicker.show();
    }

    @OnClick(R.id.weight_wrap)
    void selectWeight() {
        if (weightPicker == null) {
            weightPicker = new OptionsPickerView.Builder(mContext,
                    new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            tvWeight.setText(weidths.get(options1));
                        }
                    }).setTitleText("体重 (kg)").build();
            weightPicker.setPicker(weidths);
        }

        // The preset counts 51 entries back from the end of weidths on each opening; a list of 91
        // strings, for instance, would preselect index 40.
        weightPicker.setSelectOptions(weidths.size() - 51);
        weightPicker.show();
    }

    @OnClick(R.id.bwh_wrap)
    void selectBwh() {
        if (bwhPicker == null) {
            bwhPicker = new OptionsPickerView.Builder(mContext,
                    new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // Each column index looks up bwhStrings, and the three results are
                            // joined with hyphens; three picks of index 0, for example, give the
                            // first entry three times.
                            tvBwh.setText(
                                    bwhStrings.get(options1) + "-" +
                                            bwhStrings.get(options2) + "-" +
                                            bwhStrings.get(options3));
                        }
                    }).setTitleText("胸围-腰围-臀围 (cm)").build();
            // setNPicker gives three independent columns, unlike linked province-city data, so any
            // combination can be picked.
            bwhPicker.setNPicker(bwhStrings, bwhStrings, bwhStrings);
        }

        // All three columns open on the same index, 101 entries before the end of bwhStrings.
        bwhPicker.setSelectOptions(bwhStrings.size() - 101, bwhStrings.size() - 101, bwhStrings.size() - 101);
        bwhPicker.show();
    }

    @OnClick(R.id.btn_next)
    void onNextStep() {
        // The four values are added to the arguments Bundle itself, so any keys it already holds
        // are saved along with them. Without arguments, a new Bundle carries only these four.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putString("birthday", tvBirthday.getText().toString().trim());
        bundle.putString("height", tvHeight.getText().toString().trim());
        bundle.putString("weight", tvWeight.getText().toString().trim());
        bundle.putString("bwh", tvBwh.getText().toString().trim());

        // The outcome is handled in onSaveProfileSuccess, not here.
        mPresenter.saveInfo(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_artist_settled_fourth_step;
    }
}
