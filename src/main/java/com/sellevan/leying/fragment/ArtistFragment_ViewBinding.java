/*
 * Binds ArtistFragment's annotated fields to views in an inflated layout and wires three click
 * handlers. unbind reverses both steps. The constructor looks up each required id and casts it to
 * the field's type. For the avatar, send-message and follow views, it also keeps the view and
 * attaches a debouncing listener that calls the matching fragment method. unbind may run only
 * once: a second call throws, and afterwards the fragment's view fields are null.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.sellevan.leying.R;
import com.lzy.widget.HeaderViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArtistFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind clears it and uses that to detect a repeated
   * call.
   */
  private ArtistFragment target;

  /**
   * The clickable views are kept separately because unbind nulls the target's fields before it
   * detaches these listeners.
   */
  private View ivAvatarView;
  private View btnSendMessageView;
  private View btnFollowView;

  @UiThread
  public ArtistFragment_ViewBinding(final ArtistFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type; the description string names the field in that error.
    target.headerViewPager = Utils.findRequiredViewAsType(source, R.id.header_viewpager, "field 'headerViewPager'", HeaderViewPager.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", NavigationTabStrip.class);
    target.nameWrap = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameWrap'", TextView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.ivCompanyAuth = Utils.findRequiredViewAsType(source, R.id.iv_company_auth, "field 'ivCompanyAuth'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvMotto = Utils.findRequiredViewAsType(source, R.id.tv_motto, "field 'tvMotto'", TextView.class);
    View view;
    // The avatar view is looked up once as a plain View so it can both fill the field and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'viewAvatar'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    // ButterKnife's debouncing listener ignores further clicks until the pending one has been
    // handled, so a double tap does not call the fragment method twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAvatar();
      }
    });
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.messageSendWrap = Utils.findRequiredView(source, R.id.message_wrap, "field 'messageSendWrap'");
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'sendMessage'");
    target.btnSendMessage = Utils.castView(view, R.id.btn_send_message, "field 'btnSendMessage'", ImageButton.class);
    btnSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'followAndUnfollow'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", ImageButton.class);
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followAndUnfollow();
      }
    });
    target.popWrap = Utils.findRequiredView(source, R.id.pop_wrap, "field 'popWrap'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistFragment target = this.target;
    // A missing target means unbind already ran, so the second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerViewPager = null;
    target.viewPager = null;
    target.tabStrip = null;
    target.nameWrap = null;
    target.ivAuth = null;
    target.ivCompanyAuth = null;
    target.tvCategory = null;
    target.tvMotto = null;
    target.ivAvatar = null;
    target.ivGender = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.messageSendWrap = null;
    target.btnSendMessage = null;
    target.btnFollow = null;
    target.popWrap = null;

    // Clearing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    btnSendMessageView.setOnClickListener(null);
    btnSendMessageView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
  }
}
