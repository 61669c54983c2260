/*
 * Reports a follow action: the resulting attention state, or an exception.
 */
package com.sellevan.leying.callback;

public interface FollowFansCallback {

    void followSuccess(boolean attention);

    void followFailed(Exception e);

}
