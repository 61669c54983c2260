// Stand-in for RongCloud IMKit's UIConversation: only what this app calls.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/** A conversation as shown in the conversation list. */
public class UIConversation {

    private final Conversation conversation;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /** The latest message's content, or null. */
    public MessageContent getMessageContent() {
        return conversation.getLatestMessage();
    }
}
