/*
 * Binds ChatMoreProfileFragment's view fields and click methods to a root view, and undoes that in
 * unbind. The constructor finds five views by id and casts each to its field's declared type. It
 * then attaches listeners to three wrapper rows that call viewArtist, reportArtist and
 * clearHistory. findRequiredView and findRequiredViewAsType throw when an id is absent, naming the
 * quoted field or method in the message. The wrapper views are kept in fields only so unbind can
 * detach their listeners. unbind nulls target first, so a second call throws
 * IllegalStateException.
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

public class ChatMoreProfileFragment_ViewBinding implements Unbinder {
  private ChatMoreProfileFragment target;

  private View wrapProfileView;
  private View wrapReportView;
  private View wrapClearHistoryView;

  @UiThread public ChatMoreProfileFragment_ViewBinding(final ChatMoreProfileFragment target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvBlackListHint = Utils.findRequiredViewAsType(source, R.id.tv_black_list_hint, "field 'tvBlackListHint'", TextView.class);
    target.sbNotification = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'sbNotification'", SwitchButton.class);
    target.sbBlackList = Utils.findRequiredViewAsType(source, R.id.black_list_switch, "field 'sbBlackList'", SwitchButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wrap_profile, "method 'viewArtist'");
    wrapProfileView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself on the
    // main thread, so a rapid double tap runs viewArtist once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewArtist();
      }
    });
    view = Utils.findRequiredView(source, R.id.wrap_report, "method 'reportArtist'");
    wrapReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportArtist();
      }
    });
    view = Utils.findRequiredView(source, R.id.wrap_clear_history, "method 'clearHistory'");
    wrapClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    ChatMoreProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivAvatar = null;
    target.tvBlackListHint = null;
    target.sbNotification = null;
    target.sbBlackList = null;

    // Listeners are removed before the references are dropped, so the wrapper views no longer hold
    // on to the fragment.
    wrapProfileView.setOnClickListener(null);
    wrapProfileView = null;
    wrapReportView.setOnClickListener(null);
    wrapReportView = null;
    wrapClearHistoryView.setOnClickListener(null);
    wrapClearHistoryView = null;
  }
}
