// Stand-in for MediaPicker (net.alhazmy13.mediapicker.Video): only what this app calls.
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens VideoActivity for a result (request code 12645); the chosen video's path comes back in
 * the extra "EXTRA_VIDEO_PATH".
 */
public class VideoPicker {
    static final int VIDEO_PICKER_REQUEST_CODE = 12645;
    static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";

    public enum Mode {
        GALLERY
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder mode(Mode mode) {
            return this;
        }

        public VideoPicker build() {
            activity.startActivityForResult(new Intent(activity, VideoActivity.class), VIDEO_PICKER_REQUEST_CODE);
            return new VideoPicker();
        }
    }
}
