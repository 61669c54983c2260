// Stand-in for RongCloud IMLib's Message: only what this app calls.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

/**
 * Holds only the fields this app uses; RongCloud's Message also has others, such as a received
 * status, which this stub neither stores nor writes to a Parcel.
 */
public class Message implements Parcelable {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private MessageDirection messageDirection;
    private String senderUserId;
    private SentStatus sentStatus;
    private long sentTime;
    private String objectName;
    private MessageContent content;
    private String extra;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        message.objectName = content.getClass().getAnnotation(MessageTag.class).value();
        return message;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getObjectName() {
        return objectName;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "Message{" + conversationType + "/" + targetId + " #" + messageId + " " + objectName
                + " from " + senderUserId + ", " + sentStatus + ", extra=" + extra + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The content travels as its encoded JSON and is decoded again through its @MessageTag. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationType.name());
        dest.writeString(targetId);
        dest.writeInt(messageId);
        dest.writeString(messageDirection.name());
        dest.writeString(senderUserId);
        dest.writeString(sentStatus.name());
        dest.writeLong(sentTime);
        dest.writeString(objectName);
        dest.writeByteArray(content.encode());
        dest.writeString(extra);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message message = new Message();
            message.conversationType = Conversation.ConversationType.valueOf(in.readString());
            message.targetId = in.readString();
            message.messageId = in.readInt();
            message.messageDirection = MessageDirection.valueOf(in.readString());
            message.senderUserId = in.readString();
            message.sentStatus = SentStatus.valueOf(in.readString());
            message.sentTime = in.readLong();
            message.objectName = in.readString();
            message.content = RongIMClient.decode(message.objectName, in.createByteArray());
            message.extra = in.readString();
            return message;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    /**
     * RongCloud's SentStatus also has RECEIVED, READ, DESTROYED and CANCELED, each with an int
     * code; this stub has only these three names and no codes.
     */
    public enum SentStatus {
        SENDING, FAILED, SENT
    }

    public enum MessageDirection {
        SEND, RECEIVE
    }
}
