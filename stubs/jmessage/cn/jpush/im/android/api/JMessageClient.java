/*
 * Holds the IM client's state in static fields and passes register, login, conversation, group and
 * blacklist calls on to ImStore. Callbacks are answered on the caller's thread before each method
 * returns. Events reach receivers by reflection, through their one-argument onEvent or
 * onEventMainThread methods.
 */
package cn.jpush.im.android.api;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import cn.jpush.im.android.api.callback.GetBlacklistCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetNoDisurbListCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class JMessageClient {
    private static int noDisturbGlobal;
    private static int notificationFlag;
    private static Conversation enteredConversation;
    /** The app key the IM was set up with (the manifest's JPUSH_APPKEY); every user registered here has it. */
    private static String appKey;

    private static final List<Object> eventReceivers = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * msgRoaming is ignored, unlike the SDK, which uses it to decide whether roamed messages are
     * synced. Only the JPUSH_APPKEY meta-data is read, and a missing key or package leaves appKey
     * null.
     */
    public static void init(Context context, boolean msgRoaming) {
        try {
            android.os.Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_META_DATA).metaData;
            appKey = meta == null ? null : meta.getString("JPUSH_APPKEY");
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            appKey = null;
        }
    }

    /** The receiver's onEvent(X) and onEventMainThread(X) methods get the events of type X. */
    public static void registerEventReceiver(Object receiver) {
        if (!eventReceivers.contains(receiver)) {
            eventReceivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        eventReceivers.remove(receiver);
    }

    /** Hands an event to every registered receiver that has a method for it. */
    public static void postEvent(final Object event) {
        for (final Object receiver : eventReceivers) {
            for (final java.lang.reflect.Method m : receiver.getClass().getMethods()) {
                if (m.getParameterTypes().length != 1 || !m.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                if (m.getName().equals("onEvent")) {
                    invoke(m, receiver, event);
                } else if (m.getName().equals("onEventMainThread")) {
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(m, receiver, event);
                        }
                    });
                }
            }
        }
    }

    private static void invoke(java.lang.reflect.Method m, Object receiver, Object event) {
        try {
            m.invoke(receiver, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Empty here, unlike the SDK, which turns its debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void setNotificationFlag(int flag) {
        notificationFlag = flag;
    }

    /**
     * The value is only stored and success is reported at once, whereas the SDK sends the setting
     * to its server.
     */
    public static void setNoDisturbGlobal(int noDisturb, BasicCallback callback) {
        noDisturbGlobal = noDisturb;
        if (callback != null) {
            callback.gotResult(0, "Success");
        }
    }

    public static void register(String userName, String password, BasicCallback callback) {
        int code = ImStore.register(userName, password, appKey);
        callback.gotResult(code, code == 0 ? "Success" : "user exist");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        int code = ImStore.login(userName, password);
        callback.gotResult(code, code == 0 ? "Success" : code == 801003 ? "user not exist" : "invalid password");
    }

    public static void logout() {
        enteredConversation = null;
        ImStore.logout();
    }

    public static UserInfo getMyInfo() {
        return ImStore.me();
    }

    /**
     * field is ignored here; the SDK updates only the field it names.
     */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (ImStore.me() == null) {
            callback.gotResult(871300, "have not logged in");
            return;
        }
        ImStore.updateProfile(info);
        callback.gotResult(0, "Success");
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        if (ImStore.me() == null) {
            callback.gotResult(871300, "have not logged in");
            return;
        }
        if (avatar == null || !avatar.exists()) {
            callback.gotResult(871301, "avatar file not exist");
            return;
        }
        ImStore.setAvatar(avatar);
        callback.gotResult(0, "Success");
    }

    /** The logged-in user's conversations; null when logged out. */
    public static List<Conversation> getConversationList() {
        return ImStore.conversationsOf(ImStore.me());
    }

    public static Conversation getSingleConversation(String userName) {
        return ImStore.singleConversation(ImStore.me(), userName, null, false);
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return ImStore.singleConversation(ImStore.me(), userName, appKey, false);
    }

    public static Conversation getGroupConversation(long groupId) {
        return ImStore.groupConversation(ImStore.me(), groupId, false);
    }

    /** Opening a conversation reads its messages. */
    public static void enterSingleConversation(String userName, String appKey) {
        enter(getSingleConversation(userName, appKey));
    }

    public static void enterSingleConversation(String userName) {
        enter(getSingleConversation(userName));
    }

    public static void enterGroupConversation(long groupId) {
        enter(getGroupConversation(groupId));
    }

    private static void enter(Conversation conversation) {
        enteredConversation = conversation;
        if (conversation != null) {
            conversation.resetUnreadCount();
        }
    }

    public static void exitConversation() {
        enteredConversation = null;
    }

    public static boolean deleteSingleConversation(String userName) {
        return ImStore.deleteConversation(getSingleConversation(userName));
    }

    public static boolean deleteSingleConversation(String userName, String appKey) {
        return ImStore.deleteConversation(getSingleConversation(userName, appKey));
    }

    public static boolean deleteGroupConversation(long groupId) {
        return ImStore.deleteConversation(getGroupConversation(groupId));
    }

    public static void sendMessage(Message message) {
        sendMessage(message, null);
    }

    /** Delivers the message to its receivers and reports the result to its send-complete callback. */
    public static void sendMessage(Message message, MessageSendingOptions options) {
        int code = ImStore.send(message);
        BasicCallback callback = message.getOnSendCompleteCallbackForClient();
        if (callback != null) {
            callback.gotResult(code, describe(code));
        }
    }

    static String describe(int code) {
        switch (code) {
            case 0:
                return "Success";
            case 871300:
                return "have not logged in";
            case 898002:
                return "target user not exist";
            case 803008:
                return "sender is in the receiver's blacklist";
            case 899002:
                return "sender is not a member of the group";
            default:
                return "send failed";
        }
    }

    /** A message of the key-value pairs to userName, in the logged-in user's conversation. */
    public static Message createSingleCustomMessage(String userName, java.util.Map<? extends String, ? extends String> values) {
        Conversation conversation = Conversation.createSingleConversation(userName, null);
        if (conversation == null) {
            return null;
        }
        cn.jpush.im.android.api.content.CustomContent content = new cn.jpush.im.android.api.content.CustomContent();
        content.setAllValues(values);
        return conversation.createSendMessage(content);
    }

    public static Message createSingleImageMessage(String userName, String appKey, File imageFile)
            throws FileNotFoundException {
        if (imageFile == null || !imageFile.exists()) {
            throw new FileNotFoundException(String.valueOf(imageFile));
        }
        Conversation conversation = Conversation.createSingleConversation(userName, appKey);
        return conversation == null ? null : conversation.createSendMessage(new ImageContent(imageFile));
    }

    /** A command to another user; it is not kept as a message. */
    public static void sendSingleTransCommand(String userName, String appKey, String cmd, BasicCallback callback) {
        // cmd and appKey are ignored and nothing reaches the target; only login and the target's
        // existence set the code. The SDK, by contrast, delivers the command to that user.
        if (ImStore.me() == null) {
            callback.gotResult(871300, "have not logged in");
        } else if (ImStore.user(userName) == null) {
            callback.gotResult(898002, "target user not exist");
        } else {
            callback.gotResult(0, "Success");
        }
    }

    public static void getGroupInfo(long groupId, GetGroupInfoCallback callback) {
        GroupInfo group = ImStore.group(groupId);
        callback.gotResult(group == null ? 898011 : 0, group == null ? "group not exist" : "Success", group);
    }

    public static void getGroupMembers(long groupId, RequestCallback<List<GroupMemberInfo>> callback) {
        GroupInfo group = ImStore.group(groupId);
        callback.gotResult(group == null ? 898011 : 0, group == null ? "group not exist" : "Success",
                group == null ? null : group.getGroupMembers());
    }

    public static void addGroupMembers(long groupId, List<String> userNames, BasicCallback callback) {
        GroupInfo group = ImStore.group(groupId);
        int code = group == null ? 898011 : ImStore.addMembers(group, userNames);
        callback.gotResult(code, code == 0 ? "Success" : "add members failed");
    }

    public static void removeGroupMembers(long groupId, List<String> userNames, BasicCallback callback) {
        GroupInfo group = ImStore.group(groupId);
        int code = group == null ? 898011 : ImStore.removeMembers(group, userNames);
        callback.gotResult(code, code == 0 ? "Success" : "no permission");
    }

    public static void exitGroup(long groupId, BasicCallback callback) {
        UserInfo me = ImStore.me();
        GroupInfo group = ImStore.group(groupId);
        if (me == null || group == null) {
            callback.gotResult(898011, "group not exist");
            return;
        }
        ImStore.removeMembers(group, java.util.Collections.singletonList(me.getUserName()));
        ImStore.deleteConversation(getGroupConversation(groupId));
        callback.gotResult(0, "Success");
    }

    public static void getBlacklist(GetBlacklistCallback callback) {
        UserInfo me = ImStore.me();
        callback.gotResult(me == null ? 871300 : 0, me == null ? "have not logged in" : "Success",
                me == null ? null : ImStore.blacklistOf(me));
    }

    public static void addUsersToBlacklist(List<String> userNames, BasicCallback callback) {
        setBlacklisted(userNames, true, callback);
    }

    public static void delUsersFromBlacklist(List<String> userNames, BasicCallback callback) {
        setBlacklisted(userNames, false, callback);
    }

    private static void setBlacklisted(List<String> userNames, boolean blocked, BasicCallback callback) {
        UserInfo me = ImStore.me();
        if (me == null) {
            callback.gotResult(871300, "have not logged in");
            return;
        }
        ImStore.setBlacklisted(me, userNames, blocked);
        callback.gotResult(0, "Success");
    }

    public static void getNoDisturblist(GetNoDisurbListCallback callback) {
        // Built only from the current user's conversations, so a no-disturb user or group without
        // one is left out. The SDK fetches the whole list from its server instead.
        List<UserInfo> users = new java.util.ArrayList<>();
        List<GroupInfo> groups = new java.util.ArrayList<>();
        List<Conversation> conversations = getConversationList();
        if (conversations != null) {
            for (Conversation c : conversations) {
                Object target = c.getTargetInfo();
                if (target instanceof UserInfo && ((UserInfo) target).getNoDisturb() == 1) {
                    users.add((UserInfo) target);
                } else if (target instanceof GroupInfo && ((GroupInfo) target).getNoDisturb() == 1) {
                    groups.add((GroupInfo) target);
                }
            }
        }
        callback.gotResult(0, "Success", users, groups);
    }
}
