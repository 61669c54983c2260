/*
 * Reports a confirmed send or withdrawal: a result code and balance, or an exception.
 */
package com.sellevan.leying.callback;

public interface ConfirmSendOrWithdrawalCallback {

    void onSuccess(int code, int balance);

    void onFailed(Exception e);

}
