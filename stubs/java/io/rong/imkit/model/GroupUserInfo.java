// Stand-in for RongCloud IMKit's GroupUserInfo: only what this app calls.
package io.rong.imkit.model;

/** A member's nickname within one group; the conversation screen shows it as the sender's name. */
public class GroupUserInfo {

    private final String groupId;
    private final String userId;
    private final String nickname;

    public GroupUserInfo(String groupId, String userId, String nickname) {
        this.groupId = groupId;
        this.userId = userId;
        this.nickname = nickname;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
