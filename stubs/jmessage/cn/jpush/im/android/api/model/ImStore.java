/*
 * Keeps every account, conversation, group, blacklist and held message in static maps of this one
 * process, where the JMessage SDK keeps them on its server. send puts a copy of a message into
 * each receiver's own conversation, then either raises a MessageEvent at once or holds it until
 * that receiver logs in here. Every public method is static and synchronized on the class.
 */
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public final class ImStore {
    private static final Map<String, UserInfo> users = new LinkedHashMap<>();
    private static final Map<String, List<Conversation>> conversations = new LinkedHashMap<>();
    private static final Map<Long, GroupInfo> groups = new LinkedHashMap<>();
    private static final Map<String, Set<String>> blacklists = new LinkedHashMap<>();
    /** What reached a user while another one was logged in here, by conversation. */
    private static final Map<String, Map<Conversation, List<Message>>> offline = new LinkedHashMap<>();
    private static UserInfo me;
    private static long nextServerId = 1;
    private static long nextGroupId = 10000;

    private ImStore() {
    }

    public static synchronized UserInfo me() {
        return me;
    }

    public static synchronized UserInfo user(String userName) {
        return users.get(userName);
    }

    /** 0, or 898001 when the name is taken. */
    public static synchronized int register(String userName, String password, String appKey) {
        if (users.containsKey(userName)) {
            return 898001;
        }
        UserInfo user = new UserInfo(userName, appKey);
        user.password = password;
        users.put(userName, user);
        return 0;
    }

    /** 0, 801003 for an unknown user, 801004 for a wrong password. */
    public static synchronized int login(String userName, String password) {
        final UserInfo user = users.get(userName);
        if (user == null) {
            return 801003;
        }
        // The password is checked against the one given to register in this process; the SDK
        // checks it on its server.
        if (user.password == null || !user.password.equals(password)) {
            return 801004;
        }
        me = user;
        // Held messages reach a user only through a later login in this same process, so a sender
        // and a receiver on two devices never reach each other, while the SDK's server delivers
        // between devices.
        final Map<Conversation, List<Message>> waiting = offline.remove(userName);
        if (waiting != null) {
            // As the SDK does, after the login has returned (and its callback has run): each batch
            // comes into its conversation, then as an event while the user is still logged in here.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (Map.Entry<Conversation, List<Message>> e : waiting.entrySet()) {
                        receive(e.getKey(), e.getValue());
                        if (me() == user) {
                            cn.jpush.im.android.api.JMessageClient.postEvent(
                                    new cn.jpush.im.android.api.event.OfflineMessageEvent(e.getKey(), e.getValue()));
                        }
                    }
                }
            });
        }
        return 0;
    }

    private static synchronized void receive(Conversation to, List<Message> messages) {
        for (Message message : messages) {
            to.receive(message);
        }
    }

    public static synchronized void logout() {
        me = null;
    }

    public static synchronized void updateProfile(UserInfo from) {
        if (me != null) {
            me.copyProfileFrom(from);
        }
    }

    public static synchronized void setAvatar(File file) {
        if (me != null) {
            me.setAvatarFile(file);
        }
    }

    public static synchronized List<Conversation> conversationsOf(UserInfo owner) {
        if (owner == null) {
            return null;
        }
        List<Conversation> list = conversations.get(owner.getUserName());
        return list == null ? new ArrayList<Conversation>() : new ArrayList<>(list);
    }

    public static synchronized Conversation singleConversation(UserInfo owner, String userName, String appKey,
                                                               boolean create) {
        if (owner == null || userName == null) {
            return null;
        }
        for (Conversation c : list(owner)) {
            if (c.getType() == ConversationType.single && c.getTargetId().equals(userName)) {
                return c;
            }
        }
        if (!create) {
            return null;
        }
        UserInfo target = users.get(userName);
        Conversation c = new Conversation(owner, ConversationType.single, userName,
                target != null ? target : new UserInfo(userName, appKey));
        list(owner).add(c);
        return c;
    }

    public static synchronized Conversation groupConversation(UserInfo owner, long groupId, boolean create) {
        if (owner == null) {
            return null;
        }
        for (Conversation c : list(owner)) {
            if (c.getType() == ConversationType.group && c.getTargetId().equals(String.valueOf(groupId))) {
                return c;
            }
        }
        GroupInfo group = groups.get(groupId);
        if (!create || group == null) {
            return null;
        }
        Conversation c = new Conversation(owner, ConversationType.group, String.valueOf(groupId), group);
        list(owner).add(c);
        return c;
    }

    public static synchronized boolean deleteConversation(Conversation c) {
        return c != null && list(c.getOwner()).remove(c);
    }

    /**
     * Sends a message created by the logged-in user: 0 when it reached every receiver, else the
     * error code; the message's status follows.
     */
    public static synchronized int send(Message message) {
        int code = deliver(message);
        message.setStatus(code == 0 ? MessageStatus.send_success : MessageStatus.send_fail);
        return code;
    }

    private static int deliver(Message message) {
        UserInfo sender = message.getFromUser();
        if (me == null || sender != me) {
            return 871300;
        }
        Conversation from = message.getConversation();
        // Server message ids come from a counter in this process, starting at 1, which clear does
        // not reset; the SDK gets them from its server.
        message.setServerMessageId(nextServerId++);
        if (from.getType() == ConversationType.single) {
            UserInfo receiver = users.get(from.getTargetId());
            if (receiver == null) {
                return 898002;
            }
            Set<String> blocked = blacklists.get(receiver.getUserName());
            if (blocked != null && blocked.contains(sender.getUserName())) {
                return 803008;
            }
            Conversation to = singleConversation(receiver, sender.getUserName(), sender.getAppKey(), true);
            Message copy = copyFor(to, message, false);
            arrive(receiver, to, copy);
            return 0;
        }
        if (from.getType() == ConversationType.group) {
            GroupInfo group = (GroupInfo) from.getTargetInfo();
            if (!group.isMember(sender.getUserName())) {
                return 899002;
            }
            for (GroupMemberInfo member : group.members) {
                UserInfo receiver = member.getUserInfo();
                if (receiver == sender) {
                    continue;
                }
                Conversation to = groupConversation(receiver, group.getGroupID(), true);
                Message copy = copyFor(to, message, message.getAtList().contains(receiver));
                arrive(receiver, to, copy);
            }
            return 0;
        }
        return 871102;
    }

    /**
     * The receiver's device gets the message as an event: at once while the receiver is the user
     * logged in here, else as an offline message at their next login.
     */
    private static void arrive(UserInfo receiver, Conversation to, Message copy) {
        if (receiver == me) {
            to.receive(copy);
            cn.jpush.im.android.api.JMessageClient.postEvent(new cn.jpush.im.android.api.event.MessageEvent(copy));
            return;
        }
        Map<Conversation, List<Message>> waiting = offline.get(receiver.getUserName());
        if (waiting == null) {
            waiting = new LinkedHashMap<>();
            offline.put(receiver.getUserName(), waiting);
        }
        List<Message> messages = waiting.get(to);
        if (messages == null) {
            messages = new ArrayList<>();
            waiting.put(to, messages);
        }
        messages.add(copy);
    }

    private static Message copyFor(Conversation to, Message message, boolean atMe) {
        return new Message(to, message.getContent(), message.getFromUser(), MessageDirect.receive,
                message.getServerMessageId(), message.getCreateTime(), message.isAtAll(), atMe);
    }

    static synchronized void retract(Message message) {
        for (List<Conversation> list : conversations.values()) {
            for (Conversation c : list) {
                c.removeCopyOf(message.getServerMessageId());
            }
        }
    }

    static synchronized Message findMessage(int id) {
        for (List<Conversation> list : conversations.values()) {
            for (Conversation c : list) {
                Message m = c.getMessage(id);
                if (m != null) {
                    return m;
                }
            }
        }
        return null;
    }

    public static synchronized GroupInfo group(long groupId) {
        return groups.get(groupId);
    }

    /** A new group owned by the logged-in user, who is its first member. */
    public static synchronized GroupInfo createGroup(String name, String description) {
        GroupInfo group = new GroupInfo(nextGroupId++, me, name, description);
        group.members.add(new GroupMemberInfo(me, GroupMemberInfo.Type.group_owner));
        groups.put(group.getGroupID(), group);
        return group;
    }

    /** 0, or 898002 when one of the names is unknown (then nobody is added). */
    public static synchronized int addMembers(GroupInfo group, List<String> userNames) {
        for (String name : userNames) {
            if (!users.containsKey(name)) {
                return 898002;
            }
        }
        for (String name : userNames) {
            if (!group.isMember(name)) {
                group.members.add(new GroupMemberInfo(users.get(name), GroupMemberInfo.Type.group_member));
            }
        }
        return 0;
    }

    /** Only the owner removes others; anyone may remove himself. */
    public static synchronized int removeMembers(GroupInfo group, List<String> userNames) {
        for (String name : userNames) {
            if (!group.isOwner(me) && (me == null || !name.equals(me.getUserName()))) {
                return 899003;
            }
        }
        for (int i = group.members.size() - 1; i >= 0; i--) {
            if (userNames.contains(group.members.get(i).getUserInfo().getUserName())) {
                group.members.remove(i);
            }
        }
        return 0;
    }

    public static synchronized GroupAnnouncement announce(GroupInfo group, String text) {
        GroupAnnouncement announcement = new GroupAnnouncement(text, me);
        group.announcements.add(announcement);
        return announcement;
    }

    public static synchronized List<UserInfo> blacklistOf(UserInfo owner) {
        List<UserInfo> list = new ArrayList<>();
        Set<String> names = blacklists.get(owner.getUserName());
        if (names != null) {
            for (String name : names) {
                list.add(users.get(name));
            }
        }
        return list;
    }

    public static synchronized void setBlacklisted(UserInfo owner, List<String> userNames, boolean blocked) {
        Set<String> names = blacklists.get(owner.getUserName());
        if (names == null) {
            names = new HashSet<>();
            blacklists.put(owner.getUserName(), names);
        }
        if (blocked) {
            names.addAll(userNames);
        } else {
            names.removeAll(userNames);
        }
    }

    /** Forgets everything (for a fresh start). */
    public static synchronized void clear() {
        users.clear();
        conversations.clear();
        groups.clear();
        blacklists.clear();
        offline.clear();
        me = null;
    }

    private static List<Conversation> list(UserInfo owner) {
        List<Conversation> list = conversations.get(owner.getUserName());
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(owner.getUserName(), list);
        }
        return list;
    }
}
