/*
 * Reports a block request's outcome: the resulting status, or the exception that stopped it.
 */
package com.sellevan.leying.callback;

public interface BlackCallback {

    void blackSuccess(boolean status);

    void blackFailed(Exception e);

}
