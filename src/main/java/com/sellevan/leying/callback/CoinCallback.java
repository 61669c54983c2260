/*
 * Delivers a coin amount as an int, or the exception on failure.
 */
package com.sellevan.leying.callback;

public interface CoinCallback {

    void onCoinSuccess(int coin);

    void onCoinFailed(Exception e);

}
