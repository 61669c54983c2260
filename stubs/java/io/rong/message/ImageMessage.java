// Stand-in for RongCloud IMLib's ImageMessage: only what this app calls.
package io.rong.message;

import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A picture. There is no file store behind the relay, so the picture travels inline:
 * JSON {"imageUri" (a remote address, if any), "content" (the picture's bytes, base64)}.
 * The receiver saves the bytes to a temporary file, which becomes its local URI.
 */
@MessageTag(value = "RC:ImgMsg", flag = 3)
public class ImageMessage extends MessageContent {

    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        return message;
    }

    private ImageMessage() {
    }

    /**
     * Each decode of a "content" field writes a new temporary file and makes it localUri, while
     * thumUri stays null; RongCloud instead reads "content" as a base64 thumbnail and keeps the
     * full picture only at the remote address.
     */
    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("imageUri")) {
                remoteUri = Uri.parse(json.getString("imageUri"));
            }
            if (json.has("content")) {
                File file = File.createTempFile("rc_image", ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(Base64.decode(json.getString("content"), Base64.NO_WRAP));
                }
                localUri = Uri.fromFile(file);
            }
        } catch (JSONException | IOException e) {
            RLog.e("ImageMessage", e.toString());
        }
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    /**
     * The whole local picture goes inline under "content", and thumUri is not encoded; RongCloud
     * uploads the full picture, sends its address under "imageUri" and puts only a small base64
     * thumbnail in "content".
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (remoteUri != null) {
                json.put("imageUri", remoteUri.toString());
            }
            if (localUri != null) {
                json.put("content", Base64.encodeToString(read(localUri), Base64.NO_WRAP));
            }
        } catch (JSONException | IOException e) {
            RLog.e("ImageMessage", e.toString());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] read(Uri uri) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : RongContext.getInstance().getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
