// Stand-in for RongCloud IMLib's Conversation (io.rong.imlib.model): one chat with a target, its
// title and portrait, and its latest message.
package io.rong.imlib.model;

public class Conversation {
    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private String portraitUrl;
    private MessageContent latestMessage;

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    /**
     * Only messages from others count; this stand-in keeps the user's own messages, so it is 0.
     */
    public int getUnreadMessageCount() {
        // Always 0 here, whereas RongCloud's Conversation returns the unread count it has stored,
        // which also has a setter.
        return 0;
    }

    /**
     * RongCloud's enum also has group, chatroom and other types, each with a number.
     */
    public enum ConversationType {
        PRIVATE("private"),
        SYSTEM("system");

        private String typeName;

        ConversationType(String name) {
            this.typeName = name;
        }

        /**
         * The name a conversation-list Uri uses as its query parameter for this type.
         */
        public String getName() {
            return typeName;
        }
    }

    public enum ConversationNotificationStatus {
        NOTIFY,
        DO_NOT_DISTURB
    }
}
