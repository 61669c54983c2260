/*
 * Wires the city, address, time and next-button views of the second publish step into
 * AnnouncementPublishSecondStepFragment and routes their events to it. The constructor looks up
 * each view by id and assigns the fragment's fields. It attaches text watchers to the city and
 * time views that pass the changed text to checkCityAndTime, and sets click listeners on the next
 * button and the two wrapper rows. Each view that got a listener is also held here so unbind can
 * detach it after the fragment's fields are cleared, and unbind runs once per binding.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class AnnouncementPublishSecondStepFragment_ViewBinding implements Unbinder {
    private AnnouncementPublishSecondStepFragment target;

    /**
     * Views that received a watcher or click listener, kept apart from the fragment's fields so
     * unbind can still reach them after those fields are nulled.
     */
    private View viewd, viewf, view10, viewCityWrap, viewTimeWrap;

    @UiThread
    public AnnouncementPublishSecondStepFragment_ViewBinding(final AnnouncementPublishSecondStepFragment target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout, binding fails at once with an exception that uses
        // this description.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'checkCityAndTime'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        viewd = view;
        // Stored in a field because removeTextChangedListener in unbind needs the same instance
        // that was added here.
        cityTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including setText from code; the time watcher calls the
                // same method, so a change to either view re-runs one shared check.
                target.checkCityAndTime(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(cityTextWatcher);
        // Bound only as a field; no listener is attached, so address edits never call
        // checkCityAndTime.
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'checkCityAndTime'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        viewf = view;
        timeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.checkCityAndTime(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(timeTextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextStep'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view10 = view;
        // The debouncing listener drops a repeat click that arrives before the main thread's next
        // frame, so a quick double tap calls onNextStep once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextStep();
            }
        });
        // The wrapper rows are bound only for their click handlers, so the fragment gets no field
        // for them.
        view = Utils.findRequiredView(source, R.id.city_wrap, "method 'selectCity'");
        viewCityWrap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.time_wrap, "method 'selectStartTime'");
        viewTimeWrap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectStartTime();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnouncementPublishSecondStepFragment target = this.target;
        // Keeping target in a local lets this.target be cleared first while the fragment's fields
        // are still reachable; a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // After the fields are cleared, each watcher is removed using its stored instance before
        // that instance and its view reference are dropped.
        target.tvCity = null;
        target.etAddress = null;
        target.tvTime = null;
        target.btnNext = null;

        ((TextView) viewd).removeTextChangedListener(cityTextWatcher);
        cityTextWatcher = null;
        viewd = null;
        ((TextView) viewf).removeTextChangedListener(timeTextWatcher);
        timeTextWatcher = null;
        viewf = null;

        view10.setOnClickListener(null);
        view10 = null;
        viewCityWrap.setOnClickListener(null);
        viewCityWrap = null;
        viewTimeWrap.setOnClickListener(null);
        viewTimeWrap = null;
    }

    private TextWatcher cityTextWatcher;

    private TextWatcher timeTextWatcher;
}
