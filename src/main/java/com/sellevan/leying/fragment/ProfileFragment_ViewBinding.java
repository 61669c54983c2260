/*
 * Connects ProfileFragment's annotated fields and click handlers to the views under a layout root,
 * using ButterKnife. The constructor looks up every required view, failing if an id is missing or
 * has the wrong type. It writes the avatar and text views into the fragment and attaches a
 * debounced click listener to each tappable row, which calls the matching handler. It keeps its
 * own reference to each clicked view so that unbind can detach those listeners and null the
 * fragment's fields; unbind may run only once.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ProfileFragment target;

  /**
   * Kept apart from target.ivAvatar because unbind nulls the fragment's field before it removes
   * this listener.
   */
  private View avatarView;
  /**
   * The row containers have no field in the fragment, so these references are unbind's only way to
   * reach them.
   */
  private View nicenameWrapView;
  private View genderWrapView;
  private View mottoWrapView;
  private View mobileWrapView;
  private View socialWrapView;
  private View passwordWrapView;
  private View identityAuthWrapView;
  private View companyAuthWrapView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click target, so it is found once and then cast, and the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    avatarView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not open two
    // sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    // Text views need no listeners, so each is looked up and type-checked in a single call.
    target.tvNicename = Utils.findRequiredViewAsType(source, R.id.tv_nicename, "field 'tvNicename'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvMotto = Utils.findRequiredViewAsType(source, R.id.tv_motto, "field 'tvMotto'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvSocial = Utils.findRequiredViewAsType(source, R.id.tv_social, "field 'tvSocial'", TextView.class);
    target.tvIdentityAuth = Utils.findRequiredViewAsType(source, R.id.tv_identity_auth, "field 'tvIdentityAuth'", TextView.class);
    target.tvCompanyAuth = Utils.findRequiredViewAsType(source, R.id.tv_company_auth, "field 'tvCompanyAuth'", TextView.class);
    target.tvYingId = Utils.findRequiredViewAsType(source, R.id.tv_ying_id, "field 'tvYingId'", TextView.class);
    // The rows are looked up only to receive listeners; a missing id throws with the handler name
    // in the message.
    view = Utils.findRequiredView(source, R.id.nicename_wrap, "method 'onNameClicked'");
    nicenameWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_wrap, "method 'onGenderClicked'");
    genderWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.motto_wrap, "method 'onMottoClicked'");
    mottoWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMottoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_wrap, "method 'onMobileClicked'");
    mobileWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.social_wrap, "method 'onSocialClicked'");
    socialWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSocialClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_wrap, "method 'onPasswordClicked'");
    passwordWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_auth_wrap, "method 'onIdentityAuthClicked'");
    identityAuthWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdentityAuthClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.company_auth_wrap, "method 'onCompanyAuthClicked'");
    companyAuthWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyAuthClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws instead of passing silently, because the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to the old view tree once its view is
    // destroyed.
    target.ivAvatar = null;
    target.tvNicename = null;
    target.tvGender = null;
    target.tvMotto = null;
    target.tvMobile = null;
    target.tvSocial = null;
    target.tvIdentityAuth = null;
    target.tvCompanyAuth = null;
    target.tvYingId = null;

    // Each listener is removed before its view is dropped, because every anonymous listener holds
    // a reference to the fragment.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicenameWrapView.setOnClickListener(null);
    nicenameWrapView = null;
    genderWrapView.setOnClickListener(null);
    genderWrapView = null;
    mottoWrapView.setOnClickListener(null);
    mottoWrapView = null;
    mobileWrapView.setOnClickListener(null);
    mobileWrapView = null;
    socialWrapView.setOnClickListener(null);
    socialWrapView = null;
    passwordWrapView.setOnClickListener(null);
    passwordWrapView = null;
    identityAuthWrapView.setOnClickListener(null);
    identityAuthWrapView = null;
    companyAuthWrapView.setOnClickListener(null);
    companyAuthWrapView = null;
  }
}
