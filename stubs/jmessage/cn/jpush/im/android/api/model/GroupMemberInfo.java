package cn.jpush.im.android.api.model;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class GroupMemberInfo {
    private final UserInfo userInfo;
    private final long joinGroupTime;

    GroupMemberInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        this.joinGroupTime = System.currentTimeMillis();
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
