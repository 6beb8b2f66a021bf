// Stand-in for RongCloud IMLib's Message (io.rong.imlib.model): a message body sent in a
// conversation. Parcelable, so that it travels in an Intent extra.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Message implements Parcelable {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private MessageContent content;

    public Message(Conversation.ConversationType conversationType, String targetId, MessageContent content) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.content = content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationType == null ? null : conversationType.name());
        dest.writeString(targetId);
        // RongCloud parcels the body as a Parcelable MessageContent; this stub writes it as
        // Serializable and carries only the type, the target and the body.
        dest.writeSerializable(content);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            String type = source.readString();
            return new Message(type == null ? null : Conversation.ConversationType.valueOf(type),
                    source.readString(), (MessageContent) source.readSerializable());
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
