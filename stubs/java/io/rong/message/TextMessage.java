// Stand-in for RongCloud IMLib's TextMessage: only what this app calls.
package io.rong.message;

import io.rong.imlib.MessageTag;

/** JSON: {"content", "extra"}. */
@MessageTag(value = "RC:TxtMsg", flag = 3)
public class TextMessage extends ContentMessage {

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    private TextMessage() {
    }

    public TextMessage(byte[] data) {
        super(data);
    }
}
