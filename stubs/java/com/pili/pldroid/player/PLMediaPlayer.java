// Stand-in for PLDroidPlayer 1.x (com.pili.pldroid.player): only what this app calls.
package com.pili.pldroid.player;

import android.content.Context;

/** The player handed to the listeners; no native decoder exists here, so it only carries them. */
public class PLMediaPlayer {
    public PLMediaPlayer(Context context) {
    }

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }
}
