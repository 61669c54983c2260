package com.github.hiteshsondhi88.libffmpeg;

/**
 * Exception class used when an FFmpeg instance is already
 * running a command
 */

public class FFmpegCommandAlreadyRunningException extends Exception {
    /**
     * Checked exception: callers must catch or declare it. The message reaches getMessage
     * unchanged.
     */
    public FFmpegCommandAlreadyRunningException(String detailedMessage) {
        super(detailedMessage);
    }

}
