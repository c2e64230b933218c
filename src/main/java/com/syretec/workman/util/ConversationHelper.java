package com.syretec.workman.util;

/**
 * Remembers which conversation is on screen, so no notification is shown for its messages. The
 * key is the target id joined with the conversation type, e.g. "12PRIVATE".
 */
public class ConversationHelper {

    private static ConversationHelper instance;

    private String currentConversation;

    public static synchronized ConversationHelper getInstance() {
        if (instance == null) {
            instance = new ConversationHelper();
        }
        return instance;
    }

    public synchronized void setCurrentConversation(String key) {
        currentConversation = key;
    }

    public synchronized boolean isCurrentConversation(String key) {
        return key != null && key.equals(currentConversation);
    }

    /**
     * The conversation list is on screen, so no conversation is open.
     */
    public synchronized void refresh() {
        currentConversation = null;
    }
}
