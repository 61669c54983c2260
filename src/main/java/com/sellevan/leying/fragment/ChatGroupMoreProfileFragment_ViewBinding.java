/*
 * Binds ChatGroupMoreProfileFragment's name, avatar and notification switch fields to views in its
 * inflated layout, and wires the profile, report and exit rows to viewArtist, reportArtist and
 * exitGroup. The constructor runs on the UI thread against the inflated root. unbind reverses
 * every step: it nulls the fields and detaches each listener, and it may be called only once.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.sellevan.leying.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatGroupMoreProfileFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null target means the bindings are already released.
   */
  private ChatGroupMoreProfileFragment target;

  /**
   * Each of these view fields keeps one clicked row so that unbind can remove its listener after
   * the fragment's fields are cleared.
   */
  private View view2131297512;

  private View view2131297513;

  private View view2131296580;

  @UiThread
  public ChatGroupMoreProfileFragment_ViewBinding(final ChatGroupMoreProfileFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails when the id is missing or the view has another type, and the quoted text names the
    // field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.sbNotification = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'sbNotification'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.wrap_profile, "method 'viewArtist'");
    view2131297512 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewArtist();
      }
    });
    view = Utils.findRequiredView(source, R.id.wrap_report, "method 'reportArtist'");
    view2131297513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportArtist();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_group, "method 'exitGroup'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGroupMoreProfileFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivAvatar = null;
    target.sbNotification = null;

    view2131297512.setOnClickListener(null);
    view2131297512 = null;
    view2131297513.setOnClickListener(null);
    view2131297513 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
  }
}
