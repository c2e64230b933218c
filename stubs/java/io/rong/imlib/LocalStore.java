// Part of the stand-in for the IM SDK (io.rong.imlib): the logged-in user's conversations, messages,
// unread state, blacklist, top and notification settings, kept in one JSON file per user in the app's
// files dir (in memory only while no user is connected).
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class LocalStore {
    private final File file;
    private final List<Message> messages = new ArrayList<>();
    /** Listed conversations by key, with their top flag. */
    private final Map<String, Boolean> conversations = new LinkedHashMap<>();
    private final Set<String> muted = new HashSet<>();
    private final Set<String> blacklist = new HashSet<>();
    private int nextId = 1;

    LocalStore(File file) {
        this.file = file;
        if (file != null && file.exists()) {
            load();
        }
    }

    static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }

    /**
     * Stores a new message under the next id and lists its conversation again if it was removed.
     */
    synchronized Message add(Message message) {
        message.setMessageId(nextId++);
        messages.add(message);
        String key = key(message.getConversationType(), message.getTargetId());
        if (!conversations.containsKey(key)) {
            conversations.put(key, false);
        }
        save();
        return message;
    }

    /** Saves changes made to a stored message (sent status, uid, times). */
    synchronized void update() {
        save();
    }

    /**
     * Conversations of the given types: top ones first, then by newest message.
     */
    synchronized List<Conversation> conversations(Collection<Conversation.ConversationType> types) {
        List<Conversation> list = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : conversations.entrySet()) {
            String[] parts = entry.getKey().split(":", 2);
            Conversation.ConversationType type = Conversation.ConversationType.valueOf(parts[0]);
            if (!types.contains(type)) {
                continue;
            }
            Conversation conversation = new Conversation(type, parts[1]);
            conversation.setTop(entry.getValue());
            List<Message> own = messages(type, parts[1]);
            conversation.setLatestMessage(own.isEmpty() ? null : own.get(own.size() - 1));
            conversation.setUnreadMessageCount(unread(type, parts[1]));
            list.add(conversation);
        }
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Integer.compare(idOf(b.getLatestMessage()), idOf(a.getLatestMessage()));
        });
        return list;
    }

    private static int idOf(Message message) {
        return message == null ? 0 : message.getMessageId();
    }

    /** The messages of one conversation, oldest first. */
    synchronized List<Message> messages(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
                list.add(message);
            }
        }
        return list;
    }

    /**
     * Up to count messages older than beforeId (all when beforeId <= 0), newest first.
     */
    synchronized List<Message> history(Conversation.ConversationType type, String targetId, int beforeId, int count) {
        List<Message> own = messages(type, targetId);
        List<Message> list = new ArrayList<>();
        for (int i = own.size() - 1; i >= 0 && list.size() < count; i--) {
            if (beforeId <= 0 || own.get(i).getMessageId() < beforeId) {
                list.add(own.get(i));
            }
        }
        return list;
    }

    synchronized int unread(Conversation.ConversationType type, String targetId) {
        if (!conversations.containsKey(key(type, targetId))) {
            return 0;
        }
        int count = 0;
        for (Message message : messages(type, targetId)) {
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && !message.getReceivedStatus().isRead()) {
                count++;
            }
        }
        return count;
    }

    synchronized int unreadTotal(Collection<Conversation.ConversationType> types) {
        int total = 0;
        for (Conversation conversation : conversations(types)) {
            total += conversation.getUnreadMessageCount();
        }
        return total;
    }

    synchronized void clearUnread(Conversation.ConversationType type, String targetId) {
        for (Message message : messages(type, targetId)) {
            message.setReceivedStatus(new Message.ReceivedStatus(message.getReceivedStatus().getFlag() | 1));
        }
        save();
    }

    synchronized boolean setReceivedStatus(int messageId, Message.ReceivedStatus status) {
        for (Message message : messages) {
            if (message.getMessageId() == messageId) {
                message.setReceivedStatus(status);
                save();
                return true;
            }
        }
        return false;
    }

    synchronized boolean delete(int[] ids) {
        boolean found = false;
        for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
            int id = it.next().getMessageId();
            for (int i : ids) {
                if (i == id) {
                    it.remove();
                    found = true;
                }
            }
        }
        save();
        return found;
    }

    /**
     * Takes the conversation off the list. Its messages stay, marked read, and come back with it
     * when a new message arrives.
     */
    synchronized boolean removeConversation(Conversation.ConversationType type, String targetId) {
        clearUnread(type, targetId);
        boolean removed = conversations.remove(key(type, targetId)) != null;
        save();
        return removed;
    }

    synchronized boolean setTop(Conversation.ConversationType type, String targetId, boolean top) {
        String key = key(type, targetId);
        if (!conversations.containsKey(key)) {
            return false;
        }
        conversations.put(key, top);
        save();
        return true;
    }

    synchronized Conversation.ConversationNotificationStatus notificationStatus(Conversation.ConversationType type, String targetId) {
        return muted.contains(key(type, targetId)) ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY;
    }

    synchronized void setNotificationStatus(Conversation.ConversationType type, String targetId,
                                            Conversation.ConversationNotificationStatus status) {
        if (status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
            muted.add(key(type, targetId));
        } else {
            muted.remove(key(type, targetId));
        }
        save();
    }

    synchronized boolean isBlacklisted(String userId) {
        return blacklist.contains(userId);
    }

    synchronized void setBlacklisted(String userId, boolean listed) {
        if (listed) {
            blacklist.add(userId);
        } else {
            blacklist.remove(userId);
        }
        save();
    }

    private void load() {
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            nextId = json.getInt("nextId");
            JSONArray list = json.getJSONArray("messages");
            for (int i = 0; i < list.length(); i++) {
                JSONObject m = list.getJSONObject(i);
                Message message = Message.obtain(m.getString("targetId"),
                        Conversation.ConversationType.valueOf(m.getString("type")),
                        MessageContent.decode(m.getString("objectName"), m.getJSONObject("content")));
                message.setMessageId(m.getInt("id"));
                message.setSenderUserId(m.optString("sender", null));
                message.setMessageDirection(Message.MessageDirection.valueOf(m.getString("direction")));
                message.setReceivedStatus(new Message.ReceivedStatus(m.getInt("received")));
                if (m.has("sent")) {
                    message.setSentStatus(Message.SentStatus.valueOf(m.getString("sent")));
                }
                message.setSentTime(m.getLong("sentTime"));
                message.setReceivedTime(m.optLong("receivedTime"));
                message.setUId(m.optString("uid", null));
                messages.add(message);
            }
            JSONObject convs = json.getJSONObject("conversations");
            for (Iterator<String> it = convs.keys(); it.hasNext(); ) {
                String key = it.next();
                conversations.put(key, convs.getBoolean(key));
            }
            addAll(json.getJSONArray("muted"), muted);
            addAll(json.getJSONArray("blacklist"), blacklist);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("unreadable IM store " + file, e);
        }
    }

    private static void addAll(JSONArray array, Set<String> set) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            set.add(array.getString(i));
        }
    }

    private void save() {
        if (file == null) {
            return;
        }
        try {
            JSONArray list = new JSONArray();
            for (Message message : messages) {
                JSONObject m = new JSONObject();
                m.put("id", message.getMessageId());
                m.put("type", message.getConversationType().name());
                m.put("targetId", message.getTargetId());
                m.put("sender", message.getSenderUserId());
                m.put("direction", message.getMessageDirection().name());
                m.put("objectName", message.getObjectName());
                m.put("content", message.getContent().encode());
                m.put("received", message.getReceivedStatus().getFlag());
                m.put("sent", message.getSentStatus() == null ? null : message.getSentStatus().name());
                m.put("sentTime", message.getSentTime());
                m.put("receivedTime", message.getReceivedTime());
                m.put("uid", message.getUId());
                list.put(m);
            }
            JSONObject json = new JSONObject();
            json.put("nextId", nextId);
            json.put("messages", list);
            json.put("conversations", new JSONObject(conversations));
            json.put("muted", new JSONArray(muted));
            json.put("blacklist", new JSONArray(blacklist));
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot write IM store " + file, e);
        }
    }
}
