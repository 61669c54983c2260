/*
 * Signals when sharing starts and gives a feedback text once it finishes.
 */
package com.sellevan.leying.callback;

public interface ShareCallback {

    void onShareFinished(String feedback);

    void startShare();

}
