/*
 * Reports Auth.autoLogin's outcome; a failure's exception may carry an empty message.
 */
package com.sellevan.leying.callback;

public interface AutoLoginCallback {

    void onLoginSuccess();

    void onLoginFailed(Exception e);

}
