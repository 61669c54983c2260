// Stand-in for PLDroidPlayer 1.x (com.pili.pldroid.player): only what this app calls.
package com.pili.pldroid.player;

import android.view.View;

/** What a media controller given to PLVideoView.setMediaController offers, and the player it drives. */
public interface IMediaController {
    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void show(int timeout);

    void hide();

    boolean isShowing();

    void setEnabled(boolean enabled);

    void setAnchorView(View view);

    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();
    }
}
