// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.Conversation, not served here): one
// conversation of the local conversation list.
package io.rong.imlib.model;

public class Conversation {
    /**
     * There are only two types here; the SDK's enum also has GROUP, CHATROOM, SYSTEM and others.
     */
    public enum ConversationType { PRIVATE, DISCUSSION }

    private final ConversationType conversationType;
    private final String targetId;
    private final String conversationTitle;

    private Conversation(ConversationType type, String targetId, String title) {
        this.conversationType = type;
        this.targetId = targetId;
        this.conversationTitle = title;
    }

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        return new Conversation(type, targetId, title);
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }
}
