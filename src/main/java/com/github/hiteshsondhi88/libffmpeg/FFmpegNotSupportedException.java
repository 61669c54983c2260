package com.github.hiteshsondhi88.libffmpeg;

/**
 * Exception class used when FFmpeg is not supported
 */

public class FFmpegNotSupportedException extends Exception {

    /**
     * Checked exception: callers must catch or declare it. The message reaches getMessage
     * unchanged.
     */
    public FFmpegNotSupportedException(String detailMessage) {
        super(detailMessage);
    }

}
