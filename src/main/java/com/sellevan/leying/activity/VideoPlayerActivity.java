/*
 * Full-screen player for one video passed in through the extras that getCallIntent builds, with a
 * sliding header overlay and an optional delete action. onViewCreated reads the extras and wires
 * the player to the media controller. The controller's shown and hidden callbacks then drive the
 * header's slide-in and slide-out animations. Deleting first asks for confirmation and hands the
 * video to the presenter. onDeleteSuccess then returns the original list position to the caller
 * with RESULT_OK. finish stops playback before the activity closes.
 */
package com.sellevan.leying.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.VideoPlayerContract;
import com.sellevan.leying.model.PhotoVideoModel;
import com.sellevan.leying.presenter.VideoPlayerPresenter;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.views.videoplayer.OtherMediaController;
import com.pili.pldroid.player.widget.PLVideoView;

public class VideoPlayerActivity extends MVPBaseActivity<VideoPlayerPresenter> implements VideoPlayerContract.View {

    @BindView(R.id.video_player)
    PLVideoView videoView;
    @BindView(R.id.header_wrapper)
    View headerWrapper;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.pb_loading)
    ProgressBar loadingView;

    private PhotoVideoModel mVideo;

    /**
     * -1 means no position was passed; it is sent back unchanged in the delete result, so the
     * caller receives its own index.
     */
    private int position = -1;

    /**
     * Only controls whether the delete button is visible.
     */
    private boolean showDelete = false;

    /**
     * Slide duration in milliseconds for both header animations.
     */
    private int animDuration = 350;

    /**
     * Holds the last hide animation started, so a later show can cancel it before its end listener
     * makes the header invisible.
     */
    private ObjectAnimator mHeaderHider;

    private OtherMediaController mMediaController;

    @Override
    protected int getContextViewId() {
        return R.layout.activity_video_player;
    }

    /**
     * The keys "video", "showDelete" and "position" must match the ones onViewCreated reads back.
     */
    public static Intent getCallIntent(Context context, PhotoVideoModel video, int position, boolean showDelete) {

        Intent intent = new Intent(context, VideoPlayerActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("video", video);
        bundle.putBoolean("showDelete", showDelete);
        bundle.putInt("position", position);

        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        // Without extras the defaults stay: no video, no delete button, position -1. initPlayer
        // then shows the missing-address toast.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mVideo = getIntent().getExtras().getParcelable("video");
            showDelete = getIntent().getExtras().getBoolean("showDelete", false);
            position = getIntent().getExtras().getInt("position", -1);
        }

        initPlayer();

        btnBack.setOnClickListener(v -> onBackPressed());
        btnDelete.setOnClickListener(v -> onDeleteClicked());

        // INVISIBLE rather than GONE, so the hidden button still takes up its layout space.
        btnDelete.setVisibility(showDelete ? View.VISIBLE : View.INVISIBLE);
    }

    private void onDeleteClicked() {
        // Deletion starts only from the dialog's positive button; cancelling does nothing.
        showConfirmDialog("是否删除视频 ?", "取消", "删除", v -> mPresenter.deleteVideo(mVideo));
    }

    private void initPlayer() {

        // The controller and the video view reference each other, and the controller is anchored
        // to the video view for placement.
        mMediaController = new OtherMediaController(this);
        videoView.setMediaController(mMediaController);
        mMediaController.setMediaPlayer(videoView);
        mMediaController.setAnchorView(videoView);

        // Once prepared, the header is toggled: if it is visible it slides away, otherwise it
        // slides in. The spinner is removed.
        videoView.setOnPreparedListener(i -> {
            showHeaderAndFooter();
            loadingView.setVisibility(View.GONE);
        });
        videoView.setOnCompletionListener(() -> showHeaderAndFooter());

        mMediaController.setOnShownListener(new OtherMediaController.OnShownListener() {

            @Override
            public void onShown() {
                animShowHeaderAndFooter();
            }
        });

        mMediaController.setOnHiddenListener(new OtherMediaController.OnHiddenListener() {

            @Override
            public void onHidden() {
                animHideHeaderAndFooter();
            }
        });

        // A null video or an empty URL sets no path, so nothing plays. The user gets a toast, and
        // the spinner is hidden.
        if (mVideo != null && !StringUtils.isEmpty(mVideo.videoUrl)) {
            videoView.setVideoPath(mVideo.videoUrl);
        }
        else {
            showToast("找不到视频地址了 ...");
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start is called on every resume, so playback continues after the activity returns to the
        // foreground.
        videoView.start();
    }

    /**
     * Despite the name, this toggles: it hides the header when it is visible and shows it
     * otherwise.
     */
    private void showHeaderAndFooter() {
        if (isHeaderAndFooterShow()) {
            animHideHeaderAndFooter();
        }
        else {
            animShowHeaderAndFooter();
        }
    }

    private boolean isHeaderAndFooterShow() {
        // Visibility serves as the state. A hide sets INVISIBLE only when its animation ends, so
        // during the slide the header still counts as shown.
        return headerWrapper.getVisibility() == View.VISIBLE;
    }

    private void animHideHeaderAndFooter() {

        // Slides the header up by its own height, e.g. a 120 px header moves to translationY -120.
        // A header not yet laid out has height 0 and does not move.
        float headerHeight = headerWrapper.getHeight();

        ObjectAnimator headerHider = ObjectAnimator.ofFloat(headerWrapper, "TranslationY", -headerHeight);

        headerHider.setDuration(animDuration);
        headerHider.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The binding's unbind can null headerWrapper before a running animation ends.
                if (headerWrapper != null) {
                    headerWrapper.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        headerHider.start();
        mHeaderHider = headerHider;
    }

    private void animShowHeaderAndFooter() {

        // Animates from the current translation back to 0, so a half-finished hide reverses
        // smoothly.
        ObjectAnimator headerHider = ObjectAnimator.ofFloat(headerWrapper, "TranslationY", 0);

        headerHider.setDuration(animDuration);
        // Animator.cancel fires the hider's onAnimationEnd, which sets INVISIBLE. So the cancel
        // must come before visibility is set back to VISIBLE below.
        if (mHeaderHider != null) {
            mHeaderHider.cancel();
            mHeaderHider = null;
        }
        headerWrapper.setVisibility(View.VISIBLE);

        headerHider.start();
    }

    @Override
    public void finish() {
        // Playback is stopped before super.finish. The null check covers a view already cleared by
        // unbind.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.destroyDrawingCache();
        }
        super.finish();
    }

    @Override
    public void onDeleteSuccess(PhotoVideoModel video) {

        // The result carries only the position, not the video, so the caller must match the item
        // by index.
        Intent intent = new Intent();
        intent.putExtra("position", position);

        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }
}
