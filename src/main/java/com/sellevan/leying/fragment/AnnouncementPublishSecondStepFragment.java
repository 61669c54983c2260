/*
 * Second step of publishing an announcement, where the user picks a city, types an address, and
 * chooses a start and end date. Fields are prefilled from the shared draft
 * AnnouncementPublishHelper.announcement, which is written back on back press so that returning
 * here keeps the entries. Next copies the entries into the Announcement from the arguments and
 * starts the third step with it. City lists are fetched once through the presenter, cached, and
 * passed to a city select fragment opened for result with request code 6. The Next button is
 * enabled only while both dates are set and a city is shown.
 */
package com.sellevan.leying.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.TimePickerView;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.WebViewActivity;
import com.sellevan.leying.helper.AnnouncementPublishHelper;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.model.DirectionalPushSetting;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AnnouncementPublishSecondStepFragment extends AnnouncementPublishBaseFragment {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Built lazily on first use and reused afterwards.
     */
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    /**
     * Epoch milliseconds of the picked dates, where 0 means unset.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Null until onCityLoaded. Once set, later taps skip the presenter request.
     */
    private ArrayList<String> cities;
    private ArrayList<String> hotCities;

    public static AnnouncementPublishSecondStepFragment newInstance(Announcement announcement) {

        Bundle args = new Bundle();

        AnnouncementPublishSecondStepFragment fragment = new AnnouncementPublishSecondStepFragment();
        args.putParcelable("announcement", announcement);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announcement_publish_second_step;
    }

    @Override
    protected void initViews() {
        setTopbarTitle("2/4");
        setTopbarRight("须知", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebViewActivity.newInstance(mContext, "http://api.publisher.example/index.php/open/news/19","通告须知"));
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // Reads the shared draft rather than the arguments, so values saved by an earlier back
        // press reappear.
        tvCity.setText(AnnouncementPublishHelper.announcement.city);
        etAddress.setText(AnnouncementPublishHelper.announcement.address);
        startTime = AnnouncementPublishHelper.announcement.startTime;
        endTime = AnnouncementPublishHelper.announcement.endTime;
        // A stored pair is passed through checkAndSetTime, which fills tvTime for a valid pair and
        // clears an invalid one.
        if (startTime != 0 && endTime != 0) {
            checkAndSetTime();
        }
    }

    @OnClick(R.id.card_city)
    void selectCity() {
        // Without cached lists, the request goes to the presenter, and the select screen opens
        // later from onCityLoaded.
        if(cities!=null){
            startForResult(AnnouncementCitySelectFragment.newInstance(cities,hotCities,tvCity.getText().toString().trim()),6);
        } else {
            showLoadingDialog("正在获取城市信息");
            mPresenter.requestCity();
        }
    }

    @OnClick(R.id.card_time)
    void selectStartTime() {
        hideSoftInput();

        if (startTimePicker == null) {
            Calendar selectedDate = Calendar.getInstance();   //系统当前时间
            Calendar startDate = Calendar.getInstance();

            Calendar endDate = Calendar.getInstance();
            // The start picker allows days from today through December 31 of the year after the
            // current one.
            endDate.set(endDate.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31);

            // Picking a start date discards any end date and clears tvTime, which disables Next
            // through checkCityAndTime, then asks for the end date right away.
            startTimePicker = new TimePickerView.Builder(mContext, (date, v) -> {
                startTime = date.getTime();
                endTime = 0;
                tvTime.setText("");
                selectEndTime();
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(Color.DKGRAY)
                    .setTitleText("开始日期")
                    .setContentSize(18)
                    .setSubmitText("下一步")
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setBackgroundId(0x55000000)
                    .build();
        }

        startTimePicker.show();
    }

    private void selectEndTime() {
        hideSoftInput();

        if (endTimePicker == null) {
            Calendar selectedDate = Calendar.getInstance();   //系统当前时间

            Calendar startDate = Calendar.getInstance();// 起始时间
            // The earliest selectable end day comes from startTime at the moment this picker is
            // built, or is today while startTime is 0.
            if (startTime > 0) {
                startDate.setTime(new Date(startTime));
            }
            Calendar endDate = Calendar.getInstance();
            endDate.set(endDate.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31);

            endTimePicker = new TimePickerView.Builder(mContext, (date, v) -> {
                endTime = date.getTime();
                checkAndSetTime();
            })
                    .setCancelListener(v -> selectStartTime())
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(Color.DKGRAY)
                    .setTitleText("结束日期")
                    .setCancelText("上一步")
                    .setContentSize(18)
                    .setSubmitText("确定")
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setBackgroundId(0x55000000)
                    .build();
        }
        endTimePicker.show();
    }

    /**
     * Leaves startTime and endTime either both valid or both 0. Example: start 1000 and end 500
     * shows a toast and resets both, equal values are accepted, and if either is 0 both are
     * cleared without a toast.
     */
    private void checkAndSetTime() {
        if (startTime > 0 && endTime > 0) {
            if (startTime <= endTime) {
                tvTime.setText(Announcement.getTimeDisplayString(startTime, endTime));
                return;
            } else {
                showToast("开始时间不能大于结束时间");
            }
        }
        // Zeroed before tvTime is cleared, so checkCityAndTime, triggered by that text change,
        // sees the reset values and disables Next.
        startTime = 0;
        endTime = 0;
        tvTime.setText("");
    }

    /**
     * Runs on text changes of tvCity and tvTime, so any code that changes a date must update
     * startTime and endTime before setting tvTime's text.
     */
    @OnTextChanged(value = {R.id.tv_city, R.id.tv_time})
    void checkCityAndTime(CharSequence text) {
        if (startTime > 0 && endTime > 0 && !isEmpty(tvCity.getText().toString().trim())) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_next)
    void onNextStep() {
        // Writes into the Announcement from the arguments, not the shared draft, which is updated
        // only on back press.
        Announcement announcement = getArguments() == null ? null : (Announcement) getArguments().getParcelable("announcement");
        // Missing arguments end the whole activity.
        if (announcement == null) {
            showToast("数据出错");
            _mActivity.finish();
        } else {
            announcement.city = tvCity.getText().toString().trim();
            announcement.address = etAddress.getText().toString().trim();
            announcement.startTime = startTime;
            announcement.endTime = endTime;
            start(AnnouncementPublishThirdStepFragment.newInstance(announcement));
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only a non-empty city returned for request 6 with RESULT_OK is applied, and every other
        // result goes to the base class.
        if(requestCode==6&&resultCode==RESULT_OK&&data!=null&&!isEmpty(data.getString("city"))){
            tvCity.setText(data.getString("city"));
        } else {
            super.onFragmentResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCityLoaded(ArrayList<String> cities, ArrayList<String> hotCities) {
        this.cities = cities;
        this.hotCities = hotCities;
        dismissLoadingDialog();

        // Opens the city select right after loading, completing the tap that started the request.
        startForResult(AnnouncementCitySelectFragment.newInstance(cities,hotCities,tvCity.getText().toString().trim()),6);
    }

    @Override
    public void onActivityBackPress() {
        // The draft is updated before the base class handles the back press.
        AnnouncementPublishHelper.announcement.city=tvCity.getText().toString().trim();
        AnnouncementPublishHelper.announcement.address=etAddress.getText().toString().trim();
        AnnouncementPublishHelper.announcement.startTime=startTime;
        AnnouncementPublishHelper.announcement.endTime=endTime;
        super.onActivityBackPress();
    }

    @Override
    public void onPushSettingLoaded(DirectionalPushSetting setting) {
    }
}
