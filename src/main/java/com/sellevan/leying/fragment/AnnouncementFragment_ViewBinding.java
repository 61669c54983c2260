/*
 * Binds the fragment's layout views into its fields. The constructor looks up every view by id
 * inside source, casts it to the field's type and stores it on target. The user_wrap view also
 * gets a click listener that calls the fragment's viewPublisher. unbind reverses all of this: it
 * nulls every field and detaches that listener. It can run only once per binding, because the
 * cleared target marks the binding as used.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnnouncementFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what tells unbind the bindings
   * were already cleared.
   */
  private AnnouncementFragment target;

  /**
   * Kept only so unbind can still remove the click listener after the target's userWrap field has
   * been nulled.
   */
  private View userWrapView;

  @UiThread
  public AnnouncementFragment_ViewBinding(final AnnouncementFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup searches source for the id and casts the view to the given class; the quoted
    // text names the field in the error raised when the view is absent.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.categoryWrap = Utils.findRequiredViewAsType(source, R.id.category_wrap, "field 'categoryWrap'", LinearLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tvStatusTitle'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.btnEnroll = Utils.findRequiredViewAsType(source, R.id.btn_enroll, "field 'btnEnroll'", Button.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.ivCopyContact = Utils.findRequiredViewAsType(source, R.id.iv_copy_contact, "field 'ivCopyContact'", ImageView.class);
    target.tvEnrollCount = Utils.findRequiredViewAsType(source, R.id.enroll_count, "field 'tvEnrollCount'", TextView.class);
    target.PhotoHeadRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_head_enroll, "field 'PhotoHeadRecyclerView'", RecyclerView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    target.tvStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_status_hint, "field 'tvStatusHint'", TextView.class);
    // descriptionWrap and, later, popWrap are stored as plain View, so no cast is applied to them.
    target.descriptionWrap = Utils.findRequiredView(source, R.id.description_wrap, "field 'descriptionWrap'");
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'tvPhotoTitle'", TextView.class);
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'photoRecyclerView'", RecyclerView.class);
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.user_wrap, "field 'userWrap' and method 'viewPublisher'");
    target.userWrap = view;
    userWrapView = view;
    // The listener captures target, so it keeps the fragment reachable until unbind removes it.
    // The debouncing base drops rapid repeat clicks, so a double tap does not fire viewPublisher
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPublisher();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.ivSendMessage = Utils.findRequiredViewAsType(source, R.id.btn_send_message, "field 'ivSendMessage'", ImageView.class);
    target.popWrap = Utils.findRequiredView(source, R.id.pop_wrap, "field 'popWrap'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementFragment target = this.target;
    // A second call fails here, since this.target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binding counts as spent from this point on.
    this.target = null;

    target.tvTitle = null;
    target.categoryWrap = null;
    target.tvCategory = null;
    target.tvStatusTitle = null;
    target.tvReward = null;
    target.btnEnroll = null;
    target.tvTime = null;
    target.tvLocation = null;
    target.tvAddress = null;
    target.tvPeople = null;
    target.tvContact = null;
    target.ivCopyContact = null;
    target.tvEnrollCount = null;
    target.PhotoHeadRecyclerView = null;
    target.ivHint = null;
    target.tvStatusHint = null;
    target.descriptionWrap = null;
    target.tvDescription = null;
    target.tvPhotoTitle = null;
    target.photoRecyclerView = null;
    target.userWrap = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPublishTime = null;
    target.ivSendMessage = null;
    target.popWrap = null;

    // Removing the listener drops its captured reference to the fragment, which nulling the
    // userWrap field alone would not do.
    userWrapView.setOnClickListener(null);
    userWrapView = null;
  }
}
