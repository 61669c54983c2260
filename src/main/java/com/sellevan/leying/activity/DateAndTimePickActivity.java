/*
 * Lets the user pick a future date and time from five pickers and returns it in milliseconds in
 * the "time" extra with RESULT_OK. Callers build the start intent with getStartActivity, passing
 * an initial time, where 0 means now. Changing the year or month re-caps the day range and tries
 * to restore the day the user last picked by hand. Pressing OK with a past time shows a toast and
 * keeps the screen open, and Cancel returns RESULT_CANCELED.
 */
package com.sellevan.leying.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sellevan.leying.R;
import com.sellevan.leying.utils.DateUtil;
import com.sellevan.leying.utils.ToastUtil;
import com.sellevan.leying.widget.numberpicker.NumberPicker;

import java.util.Calendar;

public class DateAndTimePickActivity extends Activity implements NumberPicker.OnValueChangeListener, View.OnClickListener {

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    /**
     * Starts as the initial time. On OK it is overwritten with the picked fields and becomes the
     * result.
     */
    private Calendar currentTime;

    /**
     * The day the user last chose directly. calculateDaysOfMonth uses it to restore that choice
     * after moving through shorter months.
     */
    private int lastSelectedDay;

    private Button cancelBtn;
    private Button okBtn;

    public static Intent getStartActivity(Context context, long time) {
        Intent intent = new Intent(context, DateAndTimePickActivity.class);
        intent.putExtra("time", time);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_time_pick);
        try {
            // A missing extra reads as 0, which keeps the calendar at the current moment.
            long time = getIntent().getLongExtra("time", 0);
            currentTime = Calendar.getInstance();
            if (time != 0) {
                currentTime.setTimeInMillis(time);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        initPicker();
        cancelBtn = (Button) findViewById(R.id.date_time_picker_cancel);
        okBtn = (Button) findViewById(R.id.date_time_picker_ok);
        cancelBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
    }

    /**
     * 初始化日期、时间选择器
     */
    private void initPicker() {
        Resources resources = getResources();
        yearPicker = (NumberPicker) findViewById(R.id.date_time_picker_year);
        monthPicker = (NumberPicker) findViewById(R.id.date_time_picker_month);
        dayPicker = (NumberPicker) findViewById(R.id.date_time_picker_day);
        hourPicker = (NumberPicker) findViewById(R.id.date_time_picker_hour);
        minutePicker = (NumberPicker) findViewById(R.id.date_time_picker_minute);
        yearPicker.setMinValue(2016);
        // The upper year is nine years past the current year, but never below the fixed floor.
        yearPicker.setMaxValue(Math.max(2025, Calendar.getInstance().get(Calendar.YEAR) + 2025 - 2016));
        yearPicker.setValue(currentTime.get(Calendar.YEAR));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(currentTime.get(Calendar.MONTH) + 1);
        dayPicker.setMinValue(1);
        // The day range is sized from the initial year and month. After that, only the listeners
        // adjust it.
        dayPicker.setMaxValue(DateUtil.daysOfMonth(yearPicker.getValue(), monthPicker.getValue()));
        dayPicker.setValue(currentTime.get(Calendar.DAY_OF_MONTH));
        lastSelectedDay = dayPicker.getValue();
        // The hour and minute pickers show labels from resource arrays, but their values are
        // indices. checkAndSetResult maps each index back to the array entry.
        int[] hours = resources.getIntArray(R.array.hour_values);
        hourPicker.setDisplayedValues(DateUtil.toStringArray(hours));
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(hours.length - 1);
        hourPicker.setValue(currentTime.get(Calendar.HOUR_OF_DAY));
        int[] minutes = resources.getIntArray(R.array.minute_values);
        minutePicker.setDisplayedValues(DateUtil.toStringArray(minutes));
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(minutes.length - 1);
        minutePicker.setValue(currentTime.get(Calendar.MINUTE));
        // Only year, month and day get listeners, because hour and minute never change the number
        // of days.
        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        dayPicker.setOnValueChangedListener(this);
    }

    /***
     * 计算一个月有多少天
     *
     * @param year 年
     * @param month 月
     */
    private void calculateDaysOfMonth(int year, int month) {
        // For example, lastSelectedDay is 31 and the month moves to a 28-day February. If the
        // picker's value then falls below 31, switching to March (31 days) meets both conditions
        // and restores 31.
        int day = DateUtil.daysOfMonth(year, month);
        dayPicker.setMaxValue(day);
        int currentSelectedDay = dayPicker.getValue();
        if (currentSelectedDay < lastSelectedDay && lastSelectedDay <= day) {
            dayPicker.setValue(lastSelectedDay);
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if(picker == yearPicker || picker == monthPicker) {
                calculateDaysOfMonth(yearPicker.getValue(), monthPicker.getValue());
        }
        // Only direct changes to the day picker update the remembered day, so adjustments made by
        // year or month changes do not overwrite it.
        if (picker == dayPicker) {
            lastSelectedDay = dayPicker.getValue();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_time_picker_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.date_time_picker_ok:
                if (checkAndSetResult()) {
                    finish();
                }
                break;
            default:break;
        }
    }

    /**
     * 检查并设置含有效时间
     *
     * @return 返回标志，是否设置了有效时间
     */
    private boolean checkAndSetResult() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        int day = dayPicker.getValue();
        int hourIndex = hourPicker.getValue();
        int minuteIndex = minutePicker.getValue();
        Resources resources = getResources();
        int[] hourValues = resources.getIntArray(R.array.hour_values);
        int[] minuteValues = resources.getIntArray(R.array.minute_values);
        // Converts the picker indices into the actual hour and minute through the same arrays the
        // labels came from.
        int hour = hourValues[hourIndex];
        int minute = minuteValues[minuteIndex];
        // Calendar months are zero-based, hence month - 1. Seconds and milliseconds keep their
        // earlier values, because this set call does not touch them.
        currentTime.set(year, month - 1, day, hour, minute);
        long now = System.currentTimeMillis();
        boolean saved;
        // Only a time strictly earlier than now is rejected, and in that case no result is set.
        if (now > currentTime.getTimeInMillis()) {
            ToastUtil.showShort(this, "请不要穿越到过去");
            saved = false;
        } else {
            Intent intent  = new Intent();
            intent.putExtra("time", currentTime.getTimeInMillis());
            setResult(RESULT_OK, intent);
            saved = true;
        }
        return saved;
    }

}
