package com.sellevan.leying.utils;

import android.content.Context;

import com.sellevan.leying.listener.CompressListener;
import com.sellevan.leying.listener.InitListener;

/**
 * Re-encodes videos before upload with an ffmpeg command line. This build carries no ffmpeg
 * engine: loading reports onLoadFail and any command onExecFail, so the caller uploads the
 * original file.
 */
public class VideoCompressor {
    private static final String NO_ENGINE = "此设备不支持视频压缩";

    public VideoCompressor(Context context) {
    }

    public void loadBinary(InitListener listener) {
        listener.onLoadFail(NO_ENGINE);
    }

    /**
     * Runs an ffmpeg command ("-y -i input ... output"); the input is left untouched.
     */
    public void execCommand(String command, CompressListener listener) {
        listener.onExecFail(NO_ENGINE);
    }
}
