/*
 * Coordinates the app's RongIM chat features from one lazily created shared instance. A map from
 * user id to an integer message type, loaded from the server's system config, decides which screen
 * a conversation opens and whether a notice sound plays. Each entry point that reads the map uses
 * it directly once it is non-empty, and otherwise requests it first through a callback class that
 * refills it. Token requests chain into a RongIM connect, and user and group records are cached
 * through DataManager for one day. setContext must run before anything that connects, plays sounds
 * or broadcasts.
 */
package com.syretec.workman.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syretec.workman.AppContext;
import com.syretec.workman.R;
import com.syretec.workman.activity.message.OrderMsgActivity;
import com.syretec.workman.constant.UrlConstant;
import com.syretec.workman.db.DataManager;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanGroupCmd;
import com.syretec.workman.model.BeanMsgAnnouncement;
import com.syretec.workman.model.BeanMsgOrder;
import com.syretec.workman.model.BeanUserHelp;
import com.syretec.workman.model.UserInfos;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.Logger;
import com.syretec.workman.util.ToastUtil;
import com.syretec.workman.util.UserManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;

import java.util.HashMap;
import java.util.Map;

public class ImManager {

    private static ImManager instance;

    public static synchronized ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }
        return instance;
    }

    /**
     * Application context used for the process check, sounds and the callbacks' broadcasts; it
     * stays null until setContext is called.
     */
    Context context;
    /**
     * Maps a user id to a type code (TYPE_NOTICE, TYPE_ORDER_PAID or TYPE_ORDER_DONE). An empty
     * map means it is not loaded yet, and each callback clears it and then refills it with the
     * whole response.
     */
    Map<String, Integer> unreadCounts = new HashMap<>();
    int requestCount = 0;
    /**
     * An id with no entry in unreadCounts is read as 0, which matches none of these codes.
     */
    public final static int TYPE_NOTICE = 1;
    public final static int TYPE_ORDER_PAID = 2;
    public final static int TYPE_ORDER_DONE = 3;


    /**
     * Single-method callback through which the manager and its callback classes return
     * asynchronous results such as tokens, booleans, type codes and user records.
     */
    public interface ValueCallback<T> {
        void accept(T t);

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isCurrentUser(String userId) {
        return userId.equals(UserManager.getInstance().loadUser().id);
    }

    public void openConversation(final Context context, final UIConversation conversation) {
        if (unreadCounts.size() > 0) {
            dispatchConversation(context, conversation);
        } else {
            ApiClient.getInstance().getSystemConfig(new ConversationLoadCallback(this, context, conversation));
        }
    }

    /**
     * The callback receives null when the user id has no entry in the map.
     */
    public void getUnreadCount(String userId, final ValueCallback callback) {
        if (unreadCounts.size() > 0) {
            callback.accept(unreadCounts.get(userId));
        } else {
            ApiClient.getInstance().getSystemConfig(new UnreadCountCallback(this, callback, userId));
        }
    }

    /**
     * Only non-null content containing the fixed keyword is considered; the sound decision is
     * deferred until the map is loaded.
     */
    public void handlePurchaseNotice(final String userId, final String content) {
        //播放购买信息通知提示音
        if (content.contains("购买")) {
            if (unreadCounts.size() > 0) {
                playNoticeSound(userId, content);
            } else {
                ApiClient.getInstance().getSystemConfig(new PurchaseNoticeCallback(this, userId, content));
            }
        }
    }

    /**
     * Only TYPE_ORDER_DONE plays the sound. Notice, paid and unknown types stay silent, and a
     * missing entry becomes 0.
     */
    void playNoticeSound(String userId, String content) {
        Integer type = unreadCounts.get(userId);
        if (type == null) {
            type = 0;
        }
        switch (type) {
            case TYPE_NOTICE:
            case TYPE_ORDER_PAID:
                break;
            case TYPE_ORDER_DONE:
                ActivityNavigator.playSound(context, R.raw.jinbang);
                Logger.info("content,", content);
                break;
        }
    }

    /**
     * Routes by the conversation's sender id and the text of its latest content, using an empty
     * string when there is no content.
     */
    void dispatchConversation(Context context, UIConversation conversation) {
        navigateToOrder(context, conversation.getConversationSenderId(), conversation.getConversationContent() == null ? "" : conversation.getConversationContent().toString());
    }

    /**
     * Example: a sender mapped to 3 opens OrderMsgActivity with the sender id as value and type 3.
     * An unmapped sender falls to the default branch, which opens the same screen with type 0 only
     * if the content contains the fixed help phrase; otherwise it shows an error toast.
     */
    private void navigateToOrder(Context context, String userId, String content) {
        Integer type = unreadCounts.get(userId);
        if (type == null) {
            type = 0;
        }
        Intent intent = new Intent();
        switch (type) {
            case TYPE_NOTICE:
                break;
            case TYPE_ORDER_PAID:
                intent.setClass(context, OrderMsgActivity.class);
                intent.putExtra("value", userId);
                intent.putExtra("type", 2);
                context.startActivity(intent);
                break;
            case TYPE_ORDER_DONE:
                intent.setClass(context, OrderMsgActivity.class);
                intent.putExtra("value", userId);
                intent.putExtra("type", 3);
                context.startActivity(intent);
                break;
            default:
                if (content != null && content.toString().contains("发布了一条求助")) {
                    intent.setClass(context, OrderMsgActivity.class);
                    intent.putExtra("value", userId);
                    intent.putExtra("type", 0);
                    context.startActivity(intent);
                } else {
                    ToastUtil.showLong("异常消息");
                }
                break;
        }

    }

    /**
     * Chain: the token is requested for the logged-in user, TokenFetchCallback hands it to
     * ConnectTokenCallback, which connects, and RongConnectCallback finally passes the success
     * string to this callback.
     */
    public void fetchCurrentToken(final ValueCallback callback) {
        requestToken(UserManager.getInstance().loadUser().id, new ConnectTokenCallback(this, callback));
    }

    /**
     * Only the token string reaches the callback; a failed request never calls it.
     */
    public void requestToken(String userId, final ValueCallback<String> callback) {
        ApiClient.getInstance().getToken(userId, new TokenFetchCallback(this, callback));
    }

    /**
     * In any process not named after the package, no connection is made and the callback is never
     * called.
     */
    final void connectRongIM(String token, final ValueCallback callback) {
        // only connect from the main application process
        if (context.getApplicationInfo().packageName.equals(AppContext.getProcessName(context))) {
            RongIM.connect(token, new RongConnectCallback(this, callback));
        }
    }

    public UserInfos getPrivateUserInfo(String userId) {
        return getUserInfo(userId, Conversation.ConversationType.PRIVATE);
    }

    /**
     * Returns the stored record only while it is less than one day (86,400,000 ms) past
     * getCreateTime. A missing or stale record starts a background fetch and returns null, so
     * callers must handle null; for example, a record created 25 hours ago yields null.
     */
    public UserInfos getUserInfo(String userId, Conversation.ConversationType type) {
        UserInfos userInfos = DataManager.getInstance().getUserInfo(userId);

        if (userInfos == null) {
            fetchUserInfo(userId, type, null);
        } else if (userInfos.getCreateTime() + 86400000L > System.currentTimeMillis()) {
            return userInfos;
        } else {
            fetchUserInfo(userId, type, null);
        }
        return null;
    }

    /**
     * For conversation types other than PRIVATE and GROUP, nothing is fetched and the callback is
     * never called.
     */
    public void fetchUserInfo(String userId, Conversation.ConversationType type, final ValueCallback<UserInfos> callback) {
        switch (type) {
            case PRIVATE:
                fetchPrivateUserInfo(userId, callback);
                break;
            case GROUP:
                fetchGroupUserInfo(userId, callback);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same one-day rule as getUserInfo, but answers through the callback: at once for a
     * fresh record, and after the network fetch otherwise.
     */
    public void loadUserInfo(String userId, Conversation.ConversationType type, final ValueCallback<UserInfos> callback) {
        UserInfos userInfos = DataManager.getInstance().getUserInfo(userId);

        if (userInfos == null) {
            fetchUserInfo(userId, type, callback);
        } else if (userInfos.getCreateTime() + 86400000L > System.currentTimeMillis()) {
            callback.accept(userInfos);
        } else {
            fetchUserInfo(userId, type, callback);
        }
    }

    public void fetchPrivateUserInfo(String userId, final ValueCallback<UserInfos> callback) {
        ApiClient.getInstance().getUserInfo(userId, new UserInfoCallback(this, callback));
    }

    public void fetchGroupUserInfo(String groupId, final ValueCallback<UserInfos> callback) {
        ApiClient.getInstance().getGroupById(groupId, new GroupInfoCallback(this, callback));
    }

    /**
     * A blank name gets a fixed placeholder. A non-blank portrait path is appended to the image
     * base URL, so 'a.png' becomes getImageUrl() + 'a.png'.
     */
    public UserInfo toRongUserInfo(UserInfos userInfos) {
        return userInfos != null ? new UserInfo(
                userInfos.getUserId(), TextUtils.isEmpty(userInfos.getName()) ? "顾客" : userInfos.getName(), TextUtils.isEmpty(userInfos.getPortraitUri()) ? null
                : Uri.parse(UrlConstant.getImageUrl() + userInfos.getPortraitUri()))
                : null;
    }

    /**
     * The record's user id becomes the group id, and no portrait is ever set.
     */
    public Group toRongGroup(UserInfos userInfos) {
        return userInfos != null ? new Group(
                userInfos.getUserId(), TextUtils.isEmpty(userInfos.getName()) ? "群聊" : userInfos.getName(), null)
                : null;
    }

    public GroupUserInfo toGroupUserInfo(String groupId, UserInfos userInfos) {
        return userInfos != null ? new GroupUserInfo(
                groupId, userInfos.getUserId(), TextUtils.isEmpty(userInfos.getName()) ? "成员" : userInfos.getName())
                : null;
    }

    /**
     * Ids longer than 32 characters are split at index 32; shorter, empty or null ids come back
     * unchanged from both methods. For a 40-character id, the prefix is the first 32 characters
     * and the suffix is the last 8.
     */
    public String getIdPrefix(String orderId) {
        if (!TextUtils.isEmpty(orderId) && orderId.length() > 32) {
            return orderId.substring(0, 32);
        }
        return orderId;
    }

    public String getIdSuffix(String orderId) {
        if (!TextUtils.isEmpty(orderId) && orderId.length() > 32) {
            return orderId.substring(32, orderId.length());
        }
        return orderId;
    }

    public void openGroupConversation(Context context, UIConversation conversation) {
        String groupId = getIdSuffix(conversation.getConversationTargetId());
        ApiClient.getInstance().getGroupDetail(groupId, new GroupChatCallback(this, context, conversation));
    }

    /**
     * Payload type 2 removes the group conversation for every member. Type 1 removes it only when
     * the payload's user id is the current user. Any other type is ignored.
     */
    public void handleCommandMessage(Message message) {
        CommandMessage commandMessage = (CommandMessage) message.getContent();
        Logger.info("CommandMessage", commandMessage.getData());
        Gson gson = new Gson();
        BeanGroupCmd beanGroupCmd = gson.fromJson(commandMessage.getData(), BeanGroupCmd.class);
        if (beanGroupCmd != null) {
            if (beanGroupCmd.getType() == 2) {
                // 群聊解散
                removeGroupConversation(message.getTargetId());
                ActivityNavigator.sendGroupOutBroadcast(context, message.getTargetId());
            } else if (beanGroupCmd.getType() == 1) {
                if (beanGroupCmd.getUserId().equals(UserManager.getInstance().loadUser().id)) {
                    // 踢出群聊
                    removeGroupConversation(message.getTargetId());
                    ActivityNavigator.sendGroupOutBroadcast(context, message.getTargetId());
                }
            }
        }
    }

    public void removeGroupConversation(String groupId) {
        RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.GROUP, groupId);
    }

    /**
     * Both setters also make RongIM attach the current user's info to outgoing messages.
     */
    public void setCurrentUser(UserInfos userInfos) {
        RongIM.getInstance().setCurrentUserInfo(toRongUserInfo(userInfos));
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }

    public void applyCurrentUserInfo(UserInfo info) {
        RongIM.getInstance().setCurrentUserInfo(info);
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }

    public void markMessageRead(Message message, ValueCallback callback) {
        RongIM.getInstance().getRongIMClient().setMessageReceivedStatus(message.getMessageId(), new Message.ReceivedStatus(1), new ReadStatusCallback(this, message, callback));
    }

    public void deleteMessage(int messageId, ValueCallback callback) {
        RongIM.getInstance().getRongIMClient().deleteMessages(new int[]{messageId}, new DeleteMessageCallback(this, callback));
    }

    /**
     * Unlike the two parsers below, this one catches malformed JSON, prints it and returns null.
     */
    public BeanMsgOrder parseOrder(String content) {
        try {
            return new Gson().fromJson(content, BeanMsgOrder.class);
        } catch (JsonSyntaxException e) {
            System.out.print(e);
        }
        return null;
    }

    public BeanMsgAnnouncement parseAnnouncement(String content) {
        return new Gson().fromJson(content, BeanMsgAnnouncement.class);
    }

    public BeanUserHelp parseUserHelp(String content) {
        return new Gson().fromJson(content, BeanUserHelp.class);
    }

}
