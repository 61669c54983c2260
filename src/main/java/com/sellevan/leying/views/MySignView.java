/*
 * Builds a seven-day sign-in strip by inflating a layout of seven reward cells, seven date labels
 * and six connector lines, then highlights the cells of signed days. Callers fill the text through
 * setReward and setDate and mark progress with setImg (a list of flags), SetSignDay (a count of
 * leading days) or sign (a single day), while SignDayAdd advances the stored count. Every
 * highlight path ends in the per-day helpers, which only add styling, so no method clears a
 * highlighted cell. SignDay is the only state kept between calls, and two private helpers build
 * "month.day" strings relative to the current date.
 */
package com.sellevan.leying.views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellevan.leying.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class MySignView extends RelativeLayout {
    /**
     * The seven reward cells in order: setReward sets their text and the matching dayN helper
     * gives them the signed look.
     */
    private TextView mTextView1;
    private TextView mTextView2;
    private TextView mTextView3;
    private TextView mTextView4;
    private TextView mTextView5;
    private TextView mTextView6;
    private TextView mTextView7;
    /**
     * Date labels under the seven cells, filled by setDate.
     */
    private TextView mTextViewDate1;
    private TextView mTextViewDate2;
    private TextView mTextViewDate3;
    private TextView mTextViewDate4;
    private TextView mTextViewDate5;
    private TextView mTextViewDate6;
    private TextView mTextViewDate7;
    /**
     * Connector lines: mViewN joins cell N to cell N+1 and turns pink when cell N+1 is signed.
     */
    private View mView1;
    private View mView2;
    private View mView3;
    private View mView4;
    private View mView5;
    private View mView6;
    /**
     * Number of leading days shown as signed. It starts at 0, setImg sets it and SignDayAdd
     * increments it, while sign leaves it unchanged.
     */
    private int SignDay = 0;

    /**
     * Highlights the first cell; unlike day2 to day7 it colors no line, because no connector leads
     * into cell 1.
     */
    private void day1() {
        // View.setBackground only exists from API 16, so on older devices the cell only gets white
        // text.
        if (Build.VERSION.SDK_INT >= 16) {
            mTextView1.setBackground(getResources().getDrawable(R.drawable.circle_textview));
        }
        mTextView1.setTextColor(getResources().getColor(R.color.sign_white));
    }

    private void day2() {
        if (Build.VERSION.SDK_INT >= 16) {
            mTextView2.setBackground(getResources().getDrawable(R.drawable.circle_textview));
        }
        mTextView2.setTextColor(getResources().getColor(R.color.sign_white));
        // Colors the line that leads into cell 2, so a signed run reads as one joined chain.
        mView1.setBackgroundColor(getResources().getColor(R.color.sign_pink));
    }

    private void day3() {
        if (Build.VERSION.SDK_INT >= 16) {
            mTextView3.setBackground(getResources().getDrawable(R.drawable.circle_textview));
        }
        mTextView3.setTextColor(getResources().getColor(R.color.sign_white));
        mView2.setBackgroundColor(getResources().getColor(R.color.sign_pink));
    }

    private void day4() {
        if (Build.VERSION.SDK_INT >= 16) {
            mTextView4.setBackground(getResources().getDrawable(R.drawable.circle_textview));
        }
        mTextView4.setTextColor(getResources().getColor(R.color.sign_white));
        mView3.setBackgroundColor(getResources().getColor(R.color.sign_pink));
    }

    private void day5() {
        if (Build.VERSION.SDK_INT >= 16) {
            mTextView5.setBackground(getResources().getDrawable(R.drawable.circle_textview));
        }
        mTextView5.setTextColor(getResources().getColor(R.color.sign_white));
        mView4.setBackgroundColor(getResources().getColor(R.color.sign_pink));
    }

    private void day6() {
        if (Build.VERSION.SDK_INT >= 16) {
            mTextView6.setBackground(getResources().getDrawable(R.drawable.circle_textview));
        }
        mTextView6.setTextColor(getResources().getColor(R.color.sign_white));
        mView5.setBackgroundColor(getResources().getColor(R.color.sign_pink));
    }

    private void day7() {
        if (Build.VERSION.SDK_INT >= 16) {
            mTextView7.setBackground(getResources().getDrawable(R.drawable.circle_textview));
        }
        mTextView7.setTextColor(getResources().getColor(R.color.sign_white));
        mView6.setBackgroundColor(getResources().getColor(R.color.sign_pink));
    }

    public MySignView(@NonNull Context context) {
        this(context, null);
    }

    public MySignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySignView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root attaches the layout's children to this view, which is
        // why the findViewById lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.myview, this);

        mTextView1 = (TextView) findViewById(R.id.TV_day_1);
        mTextView2 = (TextView) findViewById(R.id.TV_day_2);
        mTextView3 = (TextView) findViewById(R.id.TV_day_3);
        mTextView4 = (TextView) findViewById(R.id.TV_day_4);
        mTextView5 = (TextView) findViewById(R.id.TV_day_5);
        mTextView6 = (TextView) findViewById(R.id.TV_day_6);
        mTextView7 = (TextView) findViewById(R.id.TV_day_7);

        mTextViewDate1 = (TextView) findViewById(R.id.TV_DATE_1);
        mTextViewDate2 = (TextView) findViewById(R.id.TV_DATE_2);
        mTextViewDate3 = (TextView) findViewById(R.id.TV_DATE_3);
        mTextViewDate4 = (TextView) findViewById(R.id.TV_DATE_4);
        mTextViewDate5 = (TextView) findViewById(R.id.TV_DATE_5);
        mTextViewDate6 = (TextView) findViewById(R.id.TV_DATE_6);
        mTextViewDate7 = (TextView) findViewById(R.id.TV_DATE_7);

        mView1 = findViewById(R.id.Line_1);
        mView2 = findViewById(R.id.Line_2);
        mView3 = findViewById(R.id.Line_3);
        mView4 = findViewById(R.id.Line_4);
        mView5 = findViewById(R.id.Line_5);
        mView6 = findViewById(R.id.Line_6);
    }

    /**
     * The result comes from the last true flag, not from the number of true flags; for example
     * [true, false, true, false] sets SignDay to 3 and highlights cells 1 to 3.
     */
    public void setImg(List<Boolean> signs) {
        for (int i = 0; i < signs.size(); i++) {
            if (signs.get(i)) {
                SignDay = i + 1;
            }
        }
        // If no flag is true, SignDay keeps its earlier value, and with the initial 0 nothing is
        // highlighted.
        SetSignDay(SignDay);
    }

    /**
     * Advances the signed count by one and redraws the leading run of cells.
     */
    public void SignDayAdd() {
        this.SignDay += 1;
        // SetSignDay has no case above 7 days, so a count of 8 draws nothing new, and beyond 8 the
        // call is skipped while SignDay keeps growing.
        if (SignDay < 9) {
            SetSignDay(SignDay);
        }
    }

    /**
     * Needs at least seven entries, or List.get throws IndexOutOfBoundsException; entries past the
     * seventh are ignored.
     */
    public void setDate(List<String> dates) {
        mTextViewDate1.setText(dates.get(0));
        mTextViewDate2.setText(dates.get(1));
        mTextViewDate3.setText(dates.get(2));
        mTextViewDate4.setText(dates.get(3));
        mTextViewDate5.setText(dates.get(4));
        mTextViewDate6.setText(dates.get(5));
        mTextViewDate7.setText(dates.get(6));
    }

    /**
     * Same rule as setDate: seven entries at least, in cell order.
     */
    public void setReward(List<String> rewards) {
        mTextView1.setText(rewards.get(0));
        mTextView2.setText(rewards.get(1));
        mTextView3.setText(rewards.get(2));
        mTextView4.setText(rewards.get(3));
        mTextView5.setText(rewards.get(4));
        mTextView6.setText(rewards.get(5));
        mTextView7.setText(rewards.get(6));
    }

    //  marks the single day at the given 0-based index as signed
    public void sign(int day) {
        // Indices outside 0 to 6 match no case, so the call does nothing.
        switch (day+1) {
            case 1:
                day1();
                break;
            case 2:
                day2();
                break;
            case 3:
                day3();
                break;
            case 4:
                day4();
                break;
            case 5:
                day5();
                break;
            case 6:
                day6();
                break;
            case 7:
                day7();
                break;
        }
    }

    //  marks the first `day` days as signed
    public void SetSignDay(int day) {
        // day+1 maps counts 1 to 7 onto cases 2 to 8, and a count of 0 or above 7 does nothing.
        // Each case ends in break, so it calls every lower helper itself; for example a count of 3
        // reaches case 4 and runs day1, day2 and day3.
        switch (day+1) {
            case 2:
                day1();
                break;
            case 3:
                day1();
                day2();
                break;
            case 4:
                day1();
                day2();
                day3();
                break;
            case 5:
                day1();
                day2();
                day3();
                day4();
                break;
            case 6:
                day1();
                day2();
                day3();
                day4();
                day5();
                break;
            case 7:
                day1();
                day2();
                day3();
                day4();
                day5();
                day6();
                break;
            case 8:
                day1();
                day2();
                day3();
                day4();
                day5();
                day6();
                day7();
                break;
        }
    }

    //  "month.day" for the date `day` days after today
    private String getTomoData(int day) {
        // Months with 31 days and months with 30 days, kept as strings so they can be compared
        // with String.valueOf(mMonth).
        String longMonth[] = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String shortMonth[] = new String[]{"4", "6", "9", "11"};
        List<String> ls_longmonth = Arrays.asList(longMonth);
        List<String> ls_shortmonth = Arrays.asList(shortMonth);
        Calendar mCalendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added to get the calendar month number.
        int mMonth = mCalendar.get(Calendar.MONTH) + 1;
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        int tomoMoth;

        // On the 31st the result is day `day` of the next month, with December wrapping to 1; for
        // example 1.31 with day 2 gives "2.2".
        if (mDay == 31) {
            if (mMonth == 12) {
                tomoMoth = 1;
            } else tomoMoth = mMonth + 1;
            mDay = day;
        } else if ((mDay + day) >= 30) {
            if (ls_longmonth.contains(String.valueOf(mMonth))) {
                if ((mDay + day) > 31) {
                    mDay = mDay + day - 31;
                }
            }
            if (ls_longmonth.contains(String.valueOf(mMonth))) {
                // This check reads the mDay already changed above; if the sum still fits, mDay is
                // simply increased, so 7.28 with day 2 gives "7.30".
                if ((mDay + day) <= 31 && mDay > 10) {
                    mDay = mDay + day;
                }
            }
            if (ls_shortmonth.contains(String.valueOf(mMonth))) {
                if ((mDay + day) > 30) {
                    mDay = mDay + day - 30;
                }
            }
            if (ls_shortmonth.contains(String.valueOf(mMonth))) {
                if ((mDay + day) <= 30 && mDay > 10) {
                    mDay = mDay + day;
                }
            }

            // A value below 10 here means the day wrapped into the next month, and it is used to
            // choose the month.
            if (mDay < 10) {
                if (mMonth == 12) {
                    tomoMoth = 1;
                } else tomoMoth = mMonth + 1;
            } else tomoMoth = mMonth;

        } else {
            // Well inside the month, the offset is added directly; for example 5.12 with day 3
            // gives "5.15".
            tomoMoth = mMonth;
            mDay = mDay + day;
        }

        return tomoMoth + "." + mDay;
    }

    //  "month.day" for the date `day` days before today
    private String getYesData(int day) {
        String longMonth[] = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String shortMonth[] = new String[]{"4", "6", "9", "11"};
        List<String> ls_longmonth = Arrays.asList(longMonth);
        List<String> ls_shortmonth = Arrays.asList(shortMonth);
        Calendar mCalendar = Calendar.getInstance();
        int mMonth = mCalendar.get(Calendar.MONTH) + 1;
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        int YesMonth;
        // When the result would fall before the 1st, the current month's length from the lists is
        // added and the month steps back, with January wrapping to 12.
        if ((mDay - day) < 1) {
            if (ls_longmonth.contains(String.valueOf(mMonth))) {
                mDay = mDay + 31 - day;
            }
            if (ls_shortmonth.contains(String.valueOf(mMonth))) {
                mDay = mDay + 30 - day;
            }

            if (mMonth == 1) {
                YesMonth = 12;
            } else {
                YesMonth = mMonth - 1;
            }
        } else {
            // Inside the month, the offset is subtracted directly; for example 5.20 with day 3
            // gives "5.17".
            YesMonth = mMonth;
            mDay = mDay - day;
        }
        return YesMonth + "." + mDay;
    }

}
