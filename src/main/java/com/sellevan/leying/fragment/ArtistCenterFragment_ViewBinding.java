/*
 * Binds the artist-center fragment's views from its inflated layout into the fragment's fields and
 * clears them again on unbind. The constructor looks up each view by id and casts it to the
 * field's type, and it fails at once if a required view is missing or has another type. unbind
 * releases the target and nulls every field the constructor set. The target reference doubles as
 * the flag that tells whether the bindings are still live, so a binding can be unbound only once.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.sellevan.leying.R;
import com.lzy.widget.HeaderViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArtistCenterFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; it is set to null on unbind so that a second unbind
     * can be detected.
     */
    private ArtistCenterFragment target;

    @UiThread
    public ArtistCenterFragment_ViewBinding(ArtistCenterFragment target, View source) {
        this.target = target;

        target.headerViewPager = Utils.findRequiredViewAsType(source, R.id.header_viewpager, "field 'headerViewPager'", HeaderViewPager.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", NavigationTabStrip.class);

        // The only field bound as a plain View, so no type cast is checked for it.
        target.menuWrap = Utils.findRequiredView(source, R.id.menu_wrap, "field 'menuWrap'");
        target.nameWrap = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameWrap'", TextView.class);
        target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
        target.ivCompanyAuth = Utils.findRequiredViewAsType(source, R.id.iv_company_auth, "field 'ivCompanyAuth'", ImageView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.tvMotto = Utils.findRequiredViewAsType(source, R.id.tv_motto, "field 'tvMotto'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);

        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ArtistCenterFragment target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this object no longer holds the fragment.
        this.target = null;

        target.headerViewPager = null;
        target.viewPager = null;
        target.tabStrip = null;

        target.menuWrap = null;

        target.nameWrap = null;
        target.ivAuth = null;
        target.ivCompanyAuth = null;
        target.tvCategory = null;
        target.tvMotto = null;
        target.ivAvatar = null;
        target.ivGender = null;

        target.tvFollow = null;
        target.tvFans = null;
    }
}
