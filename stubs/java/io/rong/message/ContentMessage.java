// Stand-in for RongCloud IMLib: the JSON {"content", "extra"} that its text-like messages share.
package io.rong.message;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.common.RLog;
import io.rong.imlib.model.MessageContent;

abstract class ContentMessage extends MessageContent {

    String content;
    private String extra;

    ContentMessage() {
    }

    ContentMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content");
            extra = json.optString("extra", null);
        } catch (JSONException e) {
            RLog.e(getClass().getSimpleName(), e.toString());
        }
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * No "user" field is written here or read by the byte[] constructor, unlike RongCloud's text
     * messages, which carry the sender's user info there, so getUserInfo of a decoded message
     * stays null.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            json.putOpt("extra", extra);
        } catch (JSONException e) {
            RLog.e(getClass().getSimpleName(), e.toString());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
