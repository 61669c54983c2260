/*
 * Reports refreshSimpleProfile's result as a success flag and a message to show.
 */
package com.sellevan.leying.callback;

public interface RefreshSimpleProfileCallback {

    void onRefreshFinished(boolean success, String feedback);

}
