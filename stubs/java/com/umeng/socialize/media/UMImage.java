// Stand-in for Umeng share (com.umeng.socialize.media): only what this app calls.
package com.umeng.socialize.media;

import android.content.Context;

/** The image of a share (a URL or a file path); no platform exists here to send it to. */
public class UMImage {
    public UMImage(Context context, String path) {
    }
}
