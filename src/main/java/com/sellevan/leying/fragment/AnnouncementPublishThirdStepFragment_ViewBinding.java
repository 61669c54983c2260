/*
 * Binds the people count, contact and salary views and the next button of the third publish step
 * into AnnouncementPublishThirdStepFragment and routes their events to it. A text watcher on each
 * of the three views calls onInputChanged with no arguments, so the fragment re-reads every input
 * itself. The next button calls onNextStep and the salary row calls selectSalary. Views that got
 * listeners are held here so unbind can remove them after clearing the fragment's fields, and a
 * second unbind throws.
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

public class AnnouncementPublishThirdStepFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check there uses this to reject a repeated call.
     */
    private AnnouncementPublishThirdStepFragment target;

    /**
     * Separate references to every view that received a listener, since the fragment's own fields
     * are nulled before the listeners are removed.
     */
    private View viewd, viewf, viewa, view23, view10;

    @UiThread
    public AnnouncementPublishThirdStepFragment_ViewBinding(final AnnouncementPublishThirdStepFragment target, View source) {
        this.target = target;

        View view;
        // A missing id fails here with an exception built from this description, before any field
        // is assigned.
        view = Utils.findRequiredView(source, R.id.et_people_number, "field 'etPeopleNumber' and method 'onInputChanged'");
        target.etPeopleNumber = Utils.castView(view, R.id.et_people_number, "field 'etPeopleNumber'", EditText.class);
        viewd = view;
        // Kept in a field because unbind must pass the same instance to removeTextChangedListener.
        peopleNumberTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The changed text is ignored; onInputChanged recomputes the button state from all
                // inputs and the fragment's current salary.
                target.onInputChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(peopleNumberTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_contact, "field 'etContact' and method 'onInputChanged'");
        target.etContact = Utils.castView(view, R.id.et_contact, "field 'etContact'", EditText.class);
        viewf = view;
        contactTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onInputChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(contactTextWatcher);
        // The salary label is watched too, so a setText from the fragment after a salary pick also
        // triggers onInputChanged.
        view = Utils.findRequiredView(source, R.id.tv_salary, "field 'tvSalary' and method 'onInputChanged'");
        target.tvSalary = Utils.castView(view, R.id.tv_salary, "field 'tvSalary'", TextView.class);
        viewa = view;
        salaryTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onInputChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(salaryTextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextStep'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view10 = view;
        // Debouncing drops a second click that arrives before the next main-thread frame, so a
        // quick double tap runs onNextStep once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextStep();
            }
        });
        // The salary row is bound only for its click, so the fragment gets no field for it.
        view = Utils.findRequiredView(source, R.id.salary_wrap, "method 'selectSalary'");
        view23 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectSalary();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnouncementPublishThirdStepFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before anything else so any later unbind call hits the exception above.
        this.target = null;

        target.etPeopleNumber = null;
        target.etContact = null;
        target.tvSalary = null;
        target.btnNext = null;

        ((TextView) viewd).removeTextChangedListener(peopleNumberTextWatcher);
        // The watcher was removed from its view on the previous line with this same instance; only
        // then is the reference dropped.
        peopleNumberTextWatcher = null;
        viewd = null;
        ((TextView) viewf).removeTextChangedListener(contactTextWatcher);
        contactTextWatcher = null;
        viewf = null;
        ((TextView) viewa).removeTextChangedListener(salaryTextWatcher);
        salaryTextWatcher = null;
        viewa = null;

        view10.setOnClickListener(null);
        view10 = null;
        view23.setOnClickListener(null);
        view23 = null;
    }

    private TextWatcher peopleNumberTextWatcher;

    private TextWatcher contactTextWatcher;

    private TextWatcher salaryTextWatcher;
}
