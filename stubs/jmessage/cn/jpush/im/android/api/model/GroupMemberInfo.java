package cn.jpush.im.android.api.model;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class GroupMemberInfo {

    public enum Type {
        group_owner, group_keeper, group_member
    }

    private final UserInfo userInfo;
    private final Type type;
    private final long joinGroupTime;

    GroupMemberInfo(UserInfo userInfo, Type type) {
        this.userInfo = userInfo;
        this.type = type;
        this.joinGroupTime = System.currentTimeMillis();
    }

    public Type getType() {
        return type;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getDisplayName() {
        return userInfo.getDisplayName();
    }

    public long getJoinGroupTime() {
        return joinGroupTime;
    }
}
