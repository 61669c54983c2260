package com.sellevan.leying.listener;

/**
 * Result of a VideoCompressor command.
 */
public interface CompressListener {
    void onExecSuccess(String message);

    void onExecFail(String message);

    void onExecProgress(String message);
}
