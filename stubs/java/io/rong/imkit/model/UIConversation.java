// Stand-in for the IM SDK's io.rong.imkit.model.UIConversation: one row of the conversation list as
// handed to the app's list listener (title, preview of the latest message and its sender, top flag).
package io.rong.imkit.model;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class UIConversation {
    private final Conversation conversation;
    private final String title;

    private UIConversation(Conversation conversation, String title) {
        this.conversation = conversation;
        this.title = title;
    }

    /**
     * The title is the group's name for groups and the user's name otherwise, as the providers
     * give them, or the target id while they give none.
     */
    public static UIConversation obtain(Conversation conversation) {
        String title = null;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongIM.getInstance().getGroupInfo(conversation.getTargetId());
            title = group == null ? null : group.getName();
        } else {
            UserInfo user = RongIM.getInstance().getUserInfo(conversation.getTargetId());
            title = user == null ? null : user.getName();
        }
        return new UIConversation(conversation, title == null ? conversation.getTargetId() : title);
    }

    /** The text a list row or a bubble shows for a message body. */
    public static CharSequence describe(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof LocationMessage) {
            return "[位置] " + ((LocationMessage) content).getPoi();
        } else if (content instanceof VoiceMessage) {
            return "[语音] " + ((VoiceMessage) content).getDuration() + "\"";
        }
        return null;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    /** Who sent the latest message; null for an empty conversation. */
    public String getConversationSenderId() {
        Message latest = conversation.getLatestMessage();
        return latest == null ? null : latest.getSenderUserId();
    }

    /** The latest message's preview; null for an empty conversation. */
    public CharSequence getConversationContent() {
        Message latest = conversation.getLatestMessage();
        return latest == null ? null : describe(latest.getContent());
    }

    public long getUIConversationTime() {
        Message latest = conversation.getLatestMessage();
        return latest == null ? 0 : latest.getSentTime();
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public boolean isTop() {
        return conversation.isTop();
    }

    public String getUIConversationTitle() {
        return title;
    }
}
