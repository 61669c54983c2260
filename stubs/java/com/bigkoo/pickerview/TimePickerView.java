// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): only what this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker (year, month, day: the columns this app asks for) within the range, opening on
 * the given date; submit reports the chosen day at 00:00.
 */
public class TimePickerView extends BasePickerView {
    private final Builder builder;
    private DatePicker datePicker;

    private TimePickerView(Builder builder) {
        super(builder.context);
        this.builder = builder;
        title = builder.title;
        cancelText = builder.cancelText;
        submitText = builder.submitText;
        cancelListener = builder.cancelListener;
    }

    @Override
    View makeContent() {
        // The platform DatePicker stands in here for the library's own scrolling wheel columns.
        datePicker = new DatePicker(context);
        Calendar start = builder.startDate, end = builder.endDate;
        // A range whose start lies after its end holds no day; it is then not applied.
        if (start != null && end != null && !start.after(end)) {
            datePicker.setMinDate(start.getTimeInMillis());
            datePicker.setMaxDate(end.getTimeInMillis());
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return datePicker;
    }

    @Override
    void onSubmit(View submitButton) {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        builder.listener.onTimeSelect(chosen.getTime(), submitButton);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String title = "", cancelText = "取消", submitText = "确定";
        private Calendar date, startDate, endDate;
        private View.OnClickListener cancelListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are offered; this app asks for the date only. */
        public Builder setType(boolean[] type) {
            // The flags are ignored: this stub always offers year, month and day only, while the
            // library shows exactly the columns marked true, hours, minutes and seconds included.
            return this;
        }

        /**
         * Labels, centered labels, divider color, text size and background are all ignored by this
         * stub, unlike the library, which applies each of them to its wheels.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setBackgroundId(int color) {
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            cancelListener = listener;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
