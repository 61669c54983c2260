/*
 * Binds an ArtistProfileFragment to its layout. The constructor resolves the scroll view, five
 * wrapper views and five text views by id from the source view and stores each in the matching
 * fragment field. unbind reverses this by nulling every field, so the fragment keeps no references
 * to destroyed views. The wrapper views are looked up as plain View, without a type check; the
 * others are cast to ScrollView or TextView.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class ArtistProfileFragment_ViewBinding implements Unbinder {
  private ArtistProfileFragment target;

  @UiThread
  public ArtistProfileFragment_ViewBinding(ArtistProfileFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw at bind time, not later
    // when the field is used.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.cityWrap = Utils.findRequiredView(source, R.id.city_wrap, "field 'cityWrap'");
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.birthdayWrap = Utils.findRequiredView(source, R.id.birthday_wrap, "field 'birthdayWrap'");
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.heightWrap = Utils.findRequiredView(source, R.id.height_wrap, "field 'heightWrap'");
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.weightWrap = Utils.findRequiredView(source, R.id.weight_wrap, "field 'weightWrap'");
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.bwhWrap = Utils.findRequiredView(source, R.id.bwh_wrap, "field 'bwhWrap'");
    target.tvBwh = Utils.findRequiredViewAsType(source, R.id.tv_bwh, "field 'tvBwh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistProfileFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.cityWrap = null;
    target.tvCity = null;
    target.birthdayWrap = null;
    target.tvBirthday = null;
    target.heightWrap = null;
    target.tvHeight = null;
    target.weightWrap = null;
    target.tvWeight = null;
    target.bwhWrap = null;
    target.tvBwh = null;
  }
}
