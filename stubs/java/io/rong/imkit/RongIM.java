// Stand-in for the IM SDK's io.rong.imkit.RongIM: the app's entry to the IM. It holds the providers and
// listeners the app registers, caches user and group info for the views, opens conversations through
// the rong:// link the manifest routes to the conversation screen, and sends what the chat screen sends.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.util.HashMap;
import java.util.Map;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    /** Clicks in the chat screen; returning true means the app handled them. */
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /** Clicks in the conversation list; returning true means the app handled them. */
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public interface LocationProvider {
        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String message);
        }

        void onStartLocation(Context context, LocationCallback callback);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public enum SentMessageErrorCode {
        NOT_IN_CHATROOM, NOT_IN_DISCUSSION, NOT_IN_GROUP, REJECTED_BY_BLACKLIST
    }

    private static final RongIM instance = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static ConversationBehaviorListener conversationBehaviorListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static LocationProvider locationProvider;

    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private UserInfo currentUserInfo;
    private OnSendMessageListener sendMessageListener;
    private OnReceiveUnreadCountChangedListener unreadListener;
    private Conversation.ConversationType[] unreadTypes;
    private int lastUnread;
    private final Runnable unreadWatcher = this::checkUnread;

    public static void init(Context context) {
        RongContext.init(context);
        RongIMClient.init(context);
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
        users.clear();
        groups.clear();
        currentUserInfo = null;
    }

    /**
     * The cache flag is ignored: in this stub every user the provider returns stays in the map
     * until logout, whereas the kit caches provider results only when the flag is true.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
    }

    /**
     * As with users, the flag is ignored and each group found is cached until logout, whereas the
     * kit caches group info only when the flag is true.
     */
    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean cache) {
        groupInfoProvider = provider;
    }

    /** Group nicknames are not shown; the provider is accepted and left unused. */
    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean cache) {
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setOnReceivePushMessageListener(RongIMClient.OnReceivePushMessageListener listener) {
        RongIMClient.setOnReceivePushMessageListener(listener);
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /**
     * The listener hears the unread total of these types each time it changes.
     */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        unreadListener = listener;
        unreadTypes = types;
        lastUnread = RongIMClient.getInstance().getTotalUnreadCount(types);
        RongIMClient.getInstance().removeOnChangeListener(unreadWatcher);
        RongIMClient.getInstance().addOnChangeListener(unreadWatcher);
    }

    private void checkUnread() {
        int total = RongIMClient.getInstance().getTotalUnreadCount(unreadTypes);
        if (total != lastUnread) {
            lastUnread = total;
            unreadListener.onMessageIncreased(total);
        }
    }

    public void setCurrentUserInfo(UserInfo info) {
        currentUserInfo = info;
        if (info != null) {
            users.put(info.getUserId(), info);
        }
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    /** Sent messages carry no user info here; names come from the providers on each side. */
    public void setMessageAttachedUserInfo(boolean attached) {
    }

    /**
     * A cached user, else what the provider returns now (it may return null and refresh later).
     */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = users.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null) {
                users.put(userId, info);
            }
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        Group group = groups.get(groupId);
        if (group == null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null) {
                groups.put(groupId, group);
            }
        }
        return group;
    }

    /** Replaces the cached user (the current one too) and redraws the open list and chat. */
    public void refreshUserInfoCache(UserInfo info) {
        if (info != null) {
            users.put(info.getUserId(), info);
            if (currentUserInfo != null && currentUserInfo.getUserId().equals(info.getUserId())) {
                currentUserInfo = info;
            }
            notifyInfoChanged();
        }
    }

    public void refreshGroupInfoCache(Group group) {
        if (group != null) {
            groups.put(group.getId(), group);
            notifyInfoChanged();
        }
    }

    private static void notifyInfoChanged() {
        if (RongContext.getInstance() != null) {
            RongContext.getInstance().notifyInfoChanged();
        }
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    /**
     * Opens rong://<package>/conversation/<type>?targetId=..&title=.. with ACTION_VIEW.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sends a body into a conversation: the app's send listener sees it first and hears how it
     * went afterwards.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        Message obtained = Message.obtain(targetId, type, content);
        final Message message = sendMessageListener != null ? sendMessageListener.onSend(obtained) : obtained;
        if (message == null) {
            return;
        }
        RongIMClient.getInstance().sendMessage(message, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message sent) {
                if (sendMessageListener != null) {
                    sendMessageListener.onSent(sent, null);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The message now has FAILED as its sent status.
                if (sendMessageListener != null) {
                    // Only NOT_IN_GROUP is passed on. Every other failure reaches onSent with a
                    // null code, so this stub never reports the enum's other three values, which
                    // the kit does report for the matching failures.
                    sendMessageListener.onSent(message, errorCode == RongIMClient.ErrorCode.NOT_IN_GROUP
                            ? SentMessageErrorCode.NOT_IN_GROUP : null);
                }
            }
        });
    }
}
