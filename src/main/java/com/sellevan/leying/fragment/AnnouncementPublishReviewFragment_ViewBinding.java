/*
 * Connects an AnnouncementPublishReviewFragment to its inflated layout. The constructor looks up
 * each required view under the source view, stores it in the fragment's fields, and routes clicks
 * on the publish button to the fragment's onPublish. unbind reverses this by clearing those fields
 * and the click listener, and it may run only once per binding.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class AnnouncementPublishReviewFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and null afterwards marks the binding as cleared.
   */
  private AnnouncementPublishReviewFragment target;

  /**
   * Kept so unbind can detach the click listener from the publish button.
   */
  private View view2131296456;

  @UiThread
  public AnnouncementPublishReviewFragment_ViewBinding(
      final AnnouncementPublishReviewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent under source or
    // the view has the wrong type, so a layout mismatch shows up at bind time rather than as a
    // later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    // descriptionWrap is bound as a plain View, so no type check is made for it.
    target.descriptionWrap = Utils.findRequiredView(source, R.id.description_wrap, "field 'descriptionWrap'");
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'tvPhotoTitle'", TextView.class);
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'photoRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onPublish'");
    view2131296456 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, which keeps a fast double tap from calling onPublish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementPublishReviewFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCategory = null;
    target.tvReward = null;
    target.tvTime = null;
    target.tvLocation = null;
    target.tvAddress = null;
    target.tvPeople = null;
    target.tvContact = null;
    target.descriptionWrap = null;
    target.tvDescription = null;
    target.tvPhotoTitle = null;
    target.photoRecyclerView = null;

    // Removing the listener drops its captured reference to the fragment, which the button would
    // otherwise keep reachable.
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
  }
}
