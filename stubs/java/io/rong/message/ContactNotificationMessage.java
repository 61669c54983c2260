// Stand-in for RongCloud IMLib's ContactNotificationMessage: only what this app calls.
package io.rong.message;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A contact (friend request) notice. JSON: {"message"}. */
@MessageTag(value = "RC:ContactNtf", flag = 3)
public class ContactNotificationMessage extends MessageContent {

    private String message;

    /**
     * Only "message" is read here, and encode writes only that; RongCloud's
     * ContactNotificationMessage also carries operation, sourceUserId, targetUserId and extra.
     */
    public ContactNotificationMessage(byte[] data) {
        try {
            message = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("message");
        } catch (JSONException e) {
            RLog.e("ContactNotificationMessage", e.toString());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("message", message);
        } catch (JSONException e) {
            RLog.e("ContactNotificationMessage", e.toString());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
