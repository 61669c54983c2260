/*
 * Binds the profile fragment's text views and scroll view, wires five tappable rows to its
 * selection methods, and undoes both on unbind. Each lookup is checked, so a layout lacking one of
 * these ids fails when the binding is built. The click handlers are debounced listeners that call
 * the fragment's city, birthday, height, weight and bust-waist-hip methods. The row views are kept
 * so that unbind can detach those listeners.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class ArtistCenterProfileFragment_ViewBinding implements Unbinder {
    private ArtistCenterProfileFragment target;

    /**
     * Row views are held only so that unbind can remove their click listeners.
     */
    private View cityWrap;
    private View birthdayWrap;
    private View heightWrap;
    private View weightWrap;
    private View bwhWrap;

    @UiThread
    public ArtistCenterProfileFragment_ViewBinding(ArtistCenterProfileFragment target, View source) {
        this.target = target;

        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvBwh = Utils.findRequiredViewAsType(source, R.id.tv_bwh, "field 'tvBwh'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);

        // One local variable is reused for each row in turn, and each row is stored in its field
        // before its listener is set.
        View view;
        view = Utils.findRequiredView(source, R.id.city_wrap, "method 'selectCity'");
        cityWrap = view;
        // Debounced listener: rapid repeated taps are collapsed, so a double tap does not open a
        // picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday_wrap, "method 'selectBirthday'");
        birthdayWrap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectBirthday();
            }
        });
        view = Utils.findRequiredView(source, R.id.height_wrap, "method 'selectHeight'");
        heightWrap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectHeight();
            }
        });
        view = Utils.findRequiredView(source, R.id.weight_wrap, "method 'selectWeight'");
        weightWrap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectWeight();
            }
        });
        view = Utils.findRequiredView(source, R.id.bwh_wrap, "method 'selectBwh'");
        bwhWrap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectBwh();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ArtistCenterProfileFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCity = null;
        target.tvBirthday = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.tvBwh = null;
        target.scrollView = null;

        // Listeners are cleared before the references are dropped, so a tap after unbind cannot
        // call into the fragment.
        cityWrap.setOnClickListener(null);
        cityWrap = null;
        birthdayWrap.setOnClickListener(null);
        birthdayWrap = null;
        heightWrap.setOnClickListener(null);
        heightWrap = null;
        weightWrap.setOnClickListener(null);
        weightWrap = null;
        bwhWrap.setOnClickListener(null);
        bwhWrap = null;
    }
}
