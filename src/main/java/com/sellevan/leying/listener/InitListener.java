package com.sellevan.leying.listener;

/**
 * Result of loading the VideoCompressor engine.
 */
public interface InitListener {
    void onLoadSuccess();

    void onLoadFail(String message);
}
