// Stand-in for PLDroidPlayer 2.x (com.pili.pldroid.player): only what this app calls.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
