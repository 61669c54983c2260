/*
 * Binds VideoPlayerActivity's view fields from a root view and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as that root. Every lookup is a required
 * find, so a missing id or wrong view type fails while binding rather than later in use. unbind
 * nulls each bound field and the stored target, and a second unbind throws IllegalStateException.
 */
package com.sellevan.leying.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevan.leying.R;
import com.pili.pldroid.player.widget.PLVideoView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
    private VideoPlayerActivity target;

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoView'", PLVideoView.class);
        // headerWrapper is typed as a plain View, so no cast check is needed.
        target.headerWrapper = Utils.findRequiredView(source, R.id.header_wrapper, "field 'headerWrapper'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingView'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any repeated call trips the check above.
        this.target = null;

        // Because these fields become null, the activity's animation end listener and its finish
        // check headerWrapper and videoView for null.
        target.videoView = null;
        target.headerWrapper = null;
        target.tvTitle = null;
        target.btnDelete = null;
        target.btnBack = null;
        target.loadingView = null;
    }
}
