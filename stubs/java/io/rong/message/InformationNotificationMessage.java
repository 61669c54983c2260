// Stand-in for RongCloud IMLib's InformationNotificationMessage: only what this app calls.
package io.rong.message;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A grey notice in the conversation, kept but not counted as unread. JSON: {"message", "extra"}. */
@MessageTag(value = "RC:InfoNtf", flag = 1)
public class InformationNotificationMessage extends MessageContent {

    private String message;
    private String extra;

    public InformationNotificationMessage(String message) {
        this.message = message;
    }

    /**
     * The "user" field is not read here, and encode does not write it, unlike RongCloud, which
     * carries the sender's user info in this message's JSON.
     */
    public InformationNotificationMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            message = json.optString("message");
            extra = json.optString("extra", null);
        } catch (JSONException e) {
            RLog.e("InformationNotificationMessage", e.toString());
        }
    }

    public String getMessage() {
        return message;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("message", message);
            json.putOpt("extra", extra);
        } catch (JSONException e) {
            RLog.e("InformationNotificationMessage", e.toString());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
