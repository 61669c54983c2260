// Stand-in for PLDroidPlayer (com.pili.pldroid.player.widget): only what this app calls.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;

import java.io.File;

/**
 * A video view without a decoder: it shows a placeholder with the file's name, keeps a playback
 * clock over the file's duration (read from local files; 0 when unknown) and reports prepared and
 * completion through the listeners.
 */
public class PLVideoView extends FrameLayout implements IMediaController.MediaPlayerControl {
    private final PLMediaPlayer player;
    private final TextView placeholder;
    private IMediaController controller;
    private PLMediaPlayer.OnPreparedListener preparedListener;
    private Runnable completionListener;
    private String path;
    private boolean prepared, playing, startRequested;
    private long duration, position, startedAt;
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            playing = false;
            position = duration;
            if (completionListener != null) {
                completionListener.run();
            }
        }
    };

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new PLMediaPlayer(context);
        setBackgroundColor(Color.BLACK);
        placeholder = new TextView(context);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        stopPlayback();
        this.path = path;
        // Duration is read only from local files; a network URL or an unreadable file gives 0,
        // whereas the real player learns the duration from the stream it decodes.
        duration = readDuration(path);
        placeholder.setText("视频：" + new File(path).getName());
        post(() -> {
            if (!path.equals(this.path)) {
                return;
            }
            prepared = true;
            if (preparedListener != null) {
                preparedListener.onPrepared(player);
            }
            if (startRequested) {
                start();
            }
        });
    }

    private static long readDuration(String path) {
        if (!new File(path).isFile()) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void setMediaController(IMediaController controller) {
        this.controller = controller;
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        completionListener = listener == null ? null : () -> listener.onCompletion(player);
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener == null ? null : listener::onCompletion;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && controller != null) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        }
        return true;
    }

    @Override
    public void start() {
        if (path == null || playing) {
            return;
        }
        if (!prepared) {
            startRequested = true;
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        // Completion comes from a timer over the remaining time, not from decoding as in the real
        // player; with a duration of 0 the position resets to 0 and completion fires on the next
        // message loop.
        postDelayed(completion, duration - position);
    }

    @Override
    public void pause() {
        startRequested = false;
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            removeCallbacks(completion);
        }
    }

    public void stopPlayback() {
        pause();
        path = null;
        prepared = false;
        position = 0;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        return playing ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    @Override
    public void seekTo(long pos) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(pos, duration));
        if (wasPlaying) {
            start();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getBufferPercentage() {
        // Always 100 in this stub, while the real player reports how much of the stream is
        // buffered.
        return 100;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }
}
