/*
 * Plays one video whose title and url come from the arguments that newInstance sets.
 * initEventAndData sets the toolbar title, finds the PLVideoView and links an OtherMediaController
 * to it in both directions. It then starts playback, or shows a toast when the url is empty.
 * onPause pauses and onDestroyView stops playback; both check for null because videoView stays
 * null until initEventAndData has run.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;

import com.pili.pldroid.player.widget.PLVideoView;
import com.sellevan.leying.R;
import com.sellevan.leying.contract.PlayFragmentContract;
import com.sellevan.leying.presenter.PlayFragmentPresenter;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.views.videoplayer.OtherMediaController;

/**
 * 播放一个视频 (参数 title、url), 点击画面显示播放控制条
 */
public class PlayFragment extends ToolbarBaseFragment<PlayFragmentPresenter> implements PlayFragmentContract.View {

    private PLVideoView videoView;

    public static PlayFragment newInstance(String title, String url) {
        PlayFragment fragment = new PlayFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play;
    }

    @Override
    protected void initEventAndData() {
        // A fragment created without newInstance has no arguments; an empty Bundle makes both
        // lookups fall back, giving the title 视频 and a null url.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        setTopbarTitle(args.getString("title", "视频"));
        // getView() must already be non-null here, so this runs only after the layout has been
        // inflated.
        videoView = getView().findViewById(R.id.play_video_view);
        OtherMediaController controller = new OtherMediaController(mContext);
        videoView.setMediaController(controller);
        controller.setMediaPlayer(videoView);
        controller.setAnchorView(videoView);

        String url = args.getString("url");
        if (StringUtils.isEmpty(url)) {
            showToast("找不到视频地址了 ...");
        } else {
            videoView.setVideoPath(url);
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroyView();
    }
}
