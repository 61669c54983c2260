/*
 * Connects PersonalFragment's views and tap handlers. The constructor looks up each view by id in
 * the source hierarchy and stores typed references into the fragment's fields. For each clickable
 * view it attaches a debouncing listener that calls the matching fragment method. Views that have
 * a handler but no field are referenced only by this class's own fields. unbind reverses this: it
 * nulls the fragment's fields, then clears each listener through the references kept here. The
 * constructor runs on the UI thread and needs every id present; unbind may run only once.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it, and a null value marks the binding as already cleared.
   */
  private PersonalFragment target;

  /**
   * Each of the thirteen view fields holds one view that got a click listener in the constructor,
   * so unbind can detach it later.
   */
  private View view2131297400;

  private View view2131296843;

  private View view2131296845;

  private View view2131296831;

  private View view2131296847;

  private View view2131296837;

  private View view2131296835;

  private View view2131296841;

  private View view2131296848;

  private View view2131296830;

  private View view2131296839;

  private View view2131296849;

  private View view2131296846;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // Typed lookups throw when the id is missing or the view has a different class, so layout
    // changes must keep these ids and types.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_wrap, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onLoginRegisterClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    view2131297400 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginRegisterClicked();
      }
    });
    // nameWrapView is only shown or hidden, never clicked, so it is looked up without a cast or
    // listener.
    target.nameWrapView = Utils.findRequiredView(source, R.id.personal_name_wrap, "field 'nameWrapView'");
    // personal_name is both a field and a click target: the same view is cast into tvName and kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.personal_name, "field 'tvName' and method 'onNameClick'");
    target.tvName = Utils.castView(view, R.id.personal_name, "field 'tvName'", TextView.class);
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClick();
      }
    });
    target.ivIdentifyAuth = Utils.findRequiredViewAsType(source, R.id.personal_identify_auth, "field 'ivIdentifyAuth'", ImageView.class);
    target.ivCompanyAuth = Utils.findRequiredViewAsType(source, R.id.personal_company_auth, "field 'ivCompanyAuth'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.personal_category, "field 'tvCategory'", TextView.class);
    target.tvMotto = Utils.findRequiredViewAsType(source, R.id.personal_motto, "field 'tvMotto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_profile_avatar, "field 'ivAvatar' and method 'onAvatarClicked'");
    target.ivAvatar = Utils.castView(view, R.id.personal_profile_avatar, "field 'ivAvatar'", CircleImageView.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.personal_gender, "field 'ivGender'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.personal_follow, "field 'tvFollow'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.personal_fans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_artist, "field 'btnArtist' and method 'onArtistClicked'");
    target.btnArtist = Utils.castView(view, R.id.personal_artist, "field 'btnArtist'", Button.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArtistClicked();
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign_person, "field 'tvSign'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.item_tips, "field 'tvTips'", TextView.class);
    // From here on, the views have handlers but no fragment field, so only this class keeps a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.personal_setting, "method 'onSettingClicked'");
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_follow_wrap, "method 'onFollowClicked'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_fans_wrap, "method 'onFansClicked'");
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFansClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_invite, "method 'onInviteClicked'");
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClicked();
      }
    });
    // The sign tap always reaches onSignClicked, which itself decides whether to forward it to the
    // presenter.
    view = Utils.findRequiredView(source, R.id.personal_sign, "method 'onSignClicked'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_announcement, "method 'onAnnouncementClicked'");
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnnouncementClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_gift, "method 'onGiftClicked'");
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_wallet, "method 'onWalletClicked'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalletClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_reward, "method 'onRewardClicked'");
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRewardClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before nulling the field lets the rest of the method still reach
    // the fragment.
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first; the listeners are then removed through this class's own
    // references, which do not depend on those fields.
    target.refreshLayout = null;
    target.tvLoginRegister = null;
    target.nameWrapView = null;
    target.tvName = null;
    target.ivIdentifyAuth = null;
    target.ivCompanyAuth = null;
    target.tvCategory = null;
    target.tvMotto = null;
    target.ivAvatar = null;
    target.ivGender = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.btnArtist = null;
    target.tvSign = null;
    target.tvTips = null;

    // Setting each listener to null drops an object that holds the fragment, so a view that
    // outlives the binding no longer reaches it.
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
  }
}
