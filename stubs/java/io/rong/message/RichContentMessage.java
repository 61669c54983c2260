// Stand-in for RongCloud IMLib's RichContentMessage: only what this app calls.
package io.rong.message;

import io.rong.imlib.MessageTag;

/** JSON: {"content", "extra"}. */
@MessageTag(value = "RC:ImgTextMsg", flag = 3)
public class RichContentMessage extends ContentMessage {

    public RichContentMessage(byte[] data) {
        super(data);
    }
}
