// Stand-in for the IM SDK's io.rong.imlib.RongIMClient: connects the logged-in user to the backend
// stand-in's IM relay, sends what the app sends, polls for what arrives, and keeps the user's
// conversations and messages in a LocalStore. Every callback runs on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.notification.PushNotificationMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RongIMClient {

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * onSuccess receives the connected user's id.
     */
    public static abstract class ConnectCallback extends ResultCallback<Object> {
        public abstract void onTokenIncorrect();
    }

    /**
     * Only four codes exist in this stub, while the SDK's ErrorCode has many more, so code written
     * against the SDK may name a value that is missing here.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        RC_NET_UNAVAILABLE(30002, "the IM relay cannot be reached"),
        NOT_CONNECTED(30001, "not connected"),
        NOT_IN_GROUP(22406, "not in the group");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum BlacklistStatus {
        NOT_IN_BLACK_LIST(0), IN_BLACK_LIST(1);

        private final int value;

        BlacklistStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /**
         * left is how many messages of the same batch are still to come.
         */
        boolean onReceived(Message message, int left);
    }

    public interface OnReceivePushMessageListener {
        boolean onReceivePushMessage(PushNotificationMessage message);
    }

    private static final long POLL_MILLIS = 500;
    private static final RongIMClient instance = new RongIMClient();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Runnable> changeListeners = new ArrayList<>();
    private Context context;
    private volatile LocalStore store = new LocalStore(null);
    private volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private volatile Relay relay;
    private volatile String currentUserId;
    private ScheduledExecutorService worker;
    private ScheduledFuture<?> polling;
    private OnReceiveMessageListener receiveListener;
    private ConnectionStatusListener statusListener;
    private OnReceivePushMessageListener pushListener;

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void init(Context context) {
        // This stub keeps only the application context and reads no app key, unlike the SDK, whose
        // init needs the app's key.
        instance.context = context.getApplicationContext();
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        instance.receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        instance.statusListener = listener;
    }

    public static void setOnReceivePushMessageListener(OnReceivePushMessageListener listener) {
        // This stub stores the listener but never calls it, so no push notification reaches the
        // app, unlike the SDK, which calls it when a push arrives.
        instance.pushListener = listener;
    }

    /**
     * Asks the relay whose token this is. On success the user's store is opened, polling starts and
     * onSuccess gets the user id; a token the relay rejects gives onTokenIncorrect.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = instance;
        if (token == null || token.isEmpty()) {
            client.main.post(callback::onTokenIncorrect);
            return client;
        }
        client.stopPolling();
        client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        client.worker().execute(() -> {
            Relay candidate = new Relay(token);
            try {
                String userId = candidate.connect();
                client.open(userId, candidate);
                client.main.post(() -> {
                    callback.onSuccess(userId);
                    client.notifyChanged();
                });
            } catch (Relay.RelayException e) {
                client.setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                client.main.post(e.code == 401 ? callback::onTokenIncorrect : () -> callback.onError(ErrorCode.UNKNOWN));
            } catch (IOException | JSONException e) {
                client.setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                client.main.post(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
            }
        });
        return client;
    }

    private synchronized void open(String userId, Relay relay) {
        if (!userId.equals(currentUserId)) {
            File file = context == null ? null : new File(context.getFilesDir(), "rong_" + userId + ".json");
            store = new LocalStore(file);
            currentUserId = userId;
        }
        this.relay = relay;
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        // Messages arrive only through this poll, every 500 ms on the one daemon thread, so one
        // can show up as much as half a second after the relay has it. The SDK instead holds an
        // open connection to its server. pollNow exists to skip this wait.
        polling = worker().scheduleWithFixedDelay(this::poll, POLL_MILLIS, POLL_MILLIS, TimeUnit.MILLISECONDS);
    }

    /** Stops polling; the user's store stays open. */
    public void disconnect() {
        stopPolling();
        relay = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** Disconnects and closes the user's store. */
    public void logout() {
        disconnect();
        currentUserId = null;
        store = new LocalStore(null);
        notifyChanged();
    }

    private synchronized void stopPolling() {
        if (polling != null) {
            polling.cancel(false);
            polling = null;
        }
    }

    private synchronized ScheduledExecutorService worker() {
        if (worker == null) {
            worker = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "im-relay");
                thread.setDaemon(true);
                return thread;
            });
        }
        return worker;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        main.post(() -> {
            if (statusListener != null) {
                statusListener.onChanged(newStatus);
            }
        });
    }

    /**
     * Polls the relay once now, after whatever the relay thread is still doing (connecting,
     * sending). What arrives is handed to the main thread. For runs and tests; blocks the caller.
     */
    public void pollNow() {
        try {
            worker().submit(this::poll).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    private void poll() {
        Relay current = relay;
        if (current == null) {
            return;
        }
        try {
            final JSONArray incoming = current.receive();
            setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            if (incoming.length() > 0) {
                main.post(() -> deliver(incoming));
            }
        } catch (Relay.RelayException e) {
            if (e.code == 401) {
                // The relay no longer knows this token: the account signed in elsewhere.
                stopPolling();
                relay = null;
                setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
            }
        } catch (IOException | JSONException e) {
            setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
        }
    }

    /**
     * On the main thread: stores each message (commands and private messages from blacklisted
     * users are not stored), hands it to the app's listener, then tells the UIs.
     */
    private void deliver(JSONArray incoming) {
        for (int i = 0; i < incoming.length(); i++) {
            JSONObject m = incoming.optJSONObject(i);
            MessageContent content = MessageContent.decode(m.optString("objectName"), m.optJSONObject("content"));
            Conversation.ConversationType type;
            try {
                type = Conversation.ConversationType.valueOf(m.optString("conversationType"));
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (content == null) {
                continue;
            }
            Message message = Message.obtain(m.optString("targetId"), type, content);
            message.setSenderUserId(m.optString("senderUserId"));
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setUId(m.optString("messageUId"));
            message.setSentTime(m.optLong("sentTime"));
            message.setReceivedTime(System.currentTimeMillis());
            if (!(content instanceof CommandMessage)) {
                if (type == Conversation.ConversationType.PRIVATE && store.isBlacklisted(message.getSenderUserId())) {
                    continue;
                }
                store.add(message);
            }
            if (receiveListener != null) {
                receiveListener.onReceived(message, incoming.length() - 1 - i);
            }
        }
        notifyChanged();
    }

    /**
     * Stores the message as the current user's and sends it through the relay. An image with only
     * a local file is first put into the backend's file store. The callback gets the message with
     * its sent status SENT, or FAILED and an error code.
     */
    public void sendMessage(final Message message, final ResultCallback<Message> callback) {
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setReceivedStatus(new Message.ReceivedStatus(1));
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        store.add(message);
        notifyChanged();
        final Relay current = relay;
        if (current == null) {
            finishSend(message, ErrorCode.NOT_CONNECTED, callback);
            return;
        }
        worker().execute(() -> {
            ErrorCode error = null;
            try {
                if (message.getContent() instanceof ImageMessage) {
                    upload(current, (ImageMessage) message.getContent());
                }
                JSONObject body = new JSONObject();
                body.put("conversationType", message.getConversationType().name());
                body.put("targetId", message.getTargetId());
                body.put("objectName", message.getObjectName());
                body.put("content", message.getContent().encode());
                JSONObject reply = current.send(body);
                message.setUId(reply.optString("messageUId"));
                message.setSentTime(reply.optLong("sentTime", message.getSentTime()));
            } catch (Relay.RelayException e) {
                error = message.getConversationType() == Conversation.ConversationType.GROUP && e.code == 403
                        ? ErrorCode.NOT_IN_GROUP : ErrorCode.UNKNOWN;
            } catch (IOException | JSONException e) {
                error = ErrorCode.RC_NET_UNAVAILABLE;
            }
            final ErrorCode code = error;
            main.post(() -> finishSend(message, code, callback));
        });
    }

    private void finishSend(Message message, ErrorCode error, ResultCallback<Message> callback) {
        message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        store.update();
        notifyChanged();
        if (callback != null) {
            if (error == null) {
                callback.onSuccess(message);
            } else {
                callback.onError(error);
            }
        }
    }

    private void upload(Relay current, ImageMessage image) throws IOException {
        Uri local = image.getLocalUri();
        if (image.getRemoteUri() != null || local == null || context == null) {
            return;
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (InputStream in = context.getContentResolver().openInputStream(local)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                data.write(buffer, 0, n);
            }
        }
        Uri remote = Uri.parse(current.upload("im-" + UUID.randomUUID() + ".jpg", "image/jpeg", data.toByteArray()));
        image.setRemoteUri(remote);
        if (image.getThumUri() == null) {
            image.setThumUri(remote);
        }
    }

    /**
     * Runs the listener on the main thread after every change of the store (for the kit's views and
     * unread count).
     */
    public void addOnChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeOnChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void notifyChanged() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post(this::notifyChanged);
            return;
        }
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }

    private <T> void post(final ResultCallback<T> callback, final T result) {
        if (callback != null) {
            main.post(() -> callback.onSuccess(result));
        }
    }

    /** The conversations of these types: top ones first, then the newest. */
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        return store.conversations(Arrays.asList(types));
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        post(callback, store.unreadTotal(Arrays.asList(Conversation.ConversationType.values())));
    }

    public int getTotalUnreadCount(Conversation.ConversationType... types) {
        return store.unreadTotal(Arrays.asList(types));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        if (store.unread(type, targetId) > 0) {
            store.clearUnread(type, targetId);
            notifyChanged();
        }
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus, ResultCallback<Boolean> callback) {
        boolean found = store.setReceivedStatus(messageId, receivedStatus);
        notifyChanged();
        post(callback, found);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        boolean found = store.delete(messageIds);
        notifyChanged();
        post(callback, found);
    }

    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        boolean removed = store.removeConversation(type, targetId);
        notifyChanged();
        return removed;
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, ResultCallback<Boolean> callback) {
        boolean found = store.setTop(type, targetId, top);
        notifyChanged();
        post(callback, found);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        post(callback, store.notificationStatus(type, targetId));
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        store.setNotificationStatus(type, targetId, status);
        post(callback, status);
    }

    /** The newest count messages, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        post(callback, store.history(type, targetId, 0, count));
    }

    /** Up to count messages older than oldestMessageId, newest first; empty at the end. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        // An id of zero or below gives an empty list in this stub, unlike the SDK, where -1 means
        // to start from the newest message.
        post(callback, oldestMessageId <= 0 ? Collections.<Message>emptyList()
                : store.history(type, targetId, oldestMessageId, count));
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        post(callback, store.isBlacklisted(userId) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        // The blacklist lives only in the local store and never reaches the relay. The blocked
        // user can still send, and only this side drops their private messages on arrival. In the
        // SDK, the blacklist is held by its server, which refuses the sender.
        store.setBlacklisted(userId, true);
        main.post(callback::onSuccess);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        store.setBlacklisted(userId, false);
        main.post(callback::onSuccess);
    }
}
