// Stand-in for the IM SDK's io.rong.imkit.model.GroupUserInfo: a member's nickname in one group.
package io.rong.imkit.model;

public class GroupUserInfo {
    private final String groupId;
    private final String userId;
    private final String nickname;

    public GroupUserInfo(String groupId, String userId, String nickname) {
        this.groupId = groupId;
        this.userId = userId;
        this.nickname = nickname;
    }
}
