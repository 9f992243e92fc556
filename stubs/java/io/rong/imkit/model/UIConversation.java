// Stand-in for the RongCloud IM SDK (io.rong.imkit.model.UIConversation, not served here): a row
// of the conversation list.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class UIConversation {
    /** How unread messages are shown (the app asks for a dot). */
    public enum UnreadRemindType { REMIND_ONLY }

    private final Conversation conversation;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public String getUIConversationTitle() {
        return conversation.getConversationTitle();
    }

    /** The stand-in's list shows no unread marks, so the choice is not kept. */
    public void setUnreadType(UnreadRemindType type) {
    }
}
