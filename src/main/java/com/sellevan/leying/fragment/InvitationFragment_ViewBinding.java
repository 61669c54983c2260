/*
 * Connects an InvitationFragment to its layout. The constructor looks up the code TextView and the
 * image view inside source, stores them in the fragment's fields, and routes long presses on the
 * code text to onInvitationLongClicked. unbind undoes this once, and the long-pressed view is kept
 * in a field so its listener can be removed later.
 */
package com.sellevan.leying.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevan.leying.R;

public class InvitationFragment_ViewBinding implements Unbinder {
  private InvitationFragment target;

  private View view2131297394;

  @UiThread
  public InvitationFragment_ViewBinding(final InvitationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_invitation_code, "field 'tvInvitationCode' and method 'onInvitationLongClicked'");
    target.tvInvitationCode = Utils.castView(view, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    view2131297394 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The fragment's return value tells the framework whether the long press was consumed.
        return target.onInvitationLongClicked();
      }
    });

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_ewm, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvitationCode = null;
    target.mImageView = null;

    view2131297394.setOnLongClickListener(null);
    view2131297394 = null;
  }
}
