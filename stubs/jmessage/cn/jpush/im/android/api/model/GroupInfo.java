/*
 * Keeps a group's name, members and announcements in memory and calls each callback before
 * returning, where the SDK asks its server and answers later.
 */
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.callback.PublishAnnouncementCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.api.BasicCallback;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class GroupInfo {
    private final long groupID;
    private final UserInfo owner;
    private String groupName;
    private String groupDescription;
    private int noDisturb;
    final List<GroupMemberInfo> members = new ArrayList<>();
    final List<GroupAnnouncement> announcements = new ArrayList<>();

    GroupInfo(long groupID, UserInfo owner, String groupName, String groupDescription) {
        this.groupID = groupID;
        this.owner = owner;
        this.groupName = groupName;
        this.groupDescription = groupDescription;
    }

    public long getGroupID() {
        return groupID;
    }

    public String getGroupOwner() {
        return owner.getUserName();
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public List<GroupMemberInfo> getGroupMembers() {
        return new ArrayList<>(members);
    }

    /** The member's user, or null when userName is not in the group. */
    public UserInfo getGroupMemberInfo(String userName, String appKey) {
        // appKey is ignored, so only userName is matched; the SDK also matches the app key, which
        // tells apart users of the same name in different apps.
        for (GroupMemberInfo member : members) {
            if (member.getUserInfo().getUserName().equals(userName)) {
                return member.getUserInfo();
            }
        }
        return null;
    }

    /** Only the owner or a keeper may rename the group. */
    public void updateName(String name, BasicCallback callback) {
        if (!isAdmin(ImStore.me())) {
            callback.gotResult(899003, "no permission to update group info");
            return;
        }
        groupName = name;
        callback.gotResult(0, "Success");
    }

    public void updateDescription(String description, BasicCallback callback) {
        if (!isAdmin(ImStore.me())) {
            callback.gotResult(899003, "no permission to update group info");
            return;
        }
        groupDescription = description;
        callback.gotResult(0, "Success");
    }

    public int getNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(int noDisturb, BasicCallback callback) {
        this.noDisturb = noDisturb;
        if (callback != null) {
            callback.gotResult(0, "Success");
        }
    }

    /** Only the owner or a keeper publishes; sendNotice also sends the text to the group as a message. */
    public void publishGroupAnnouncement(String text, boolean sendNotice, PublishAnnouncementCallback callback) {
        if (!isAdmin(ImStore.me())) {
            callback.gotResult(899003, "no permission to publish", null, null);
            return;
        }
        GroupAnnouncement announcement = ImStore.announce(this, text);
        Message message = null;
        if (sendNotice) {
            Conversation conversation = ImStore.groupConversation(ImStore.me(), groupID, true);
            message = conversation.createSendMessage(new TextContent(text));
            ImStore.send(message);
        }
        callback.gotResult(0, "Success", announcement, message);
    }

    /** Newest first. */
    public void getAnnouncementsByOrder(RequestCallback<List<GroupAnnouncement>> callback) {
        List<GroupAnnouncement> list = new ArrayList<>(announcements);
        java.util.Collections.reverse(list);
        callback.gotResult(0, "Success", list);
    }

    boolean isOwner(UserInfo user) {
        return user != null && owner.getUserName().equals(user.getUserName());
    }

    /** The owner or a keeper. */
    boolean isAdmin(UserInfo user) {
        if (user == null) {
            return false;
        }
        for (GroupMemberInfo member : members) {
            if (member.getUserInfo().getUserName().equals(user.getUserName())) {
                return member.getType() != GroupMemberInfo.Type.group_member;
            }
        }
        return false;
    }

    boolean isMember(String userName) {
        return getGroupMemberInfo(userName, null) != null;
    }
}
