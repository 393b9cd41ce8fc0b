/*
 * Holder for the result of joining a big live room: room-wide and per-user chat-forbid status
 * codes, the student's header image url, and a nested GroupInfo with a group id, a name and two
 * urls.
 */
package com.i61.draw.common.socket.entity.biz;

public class JoinBigLiveRoomData {



    /**
     * These two are static and not final, so one value is shared by all instances and by every
     * class that can see them. They start at 0 and are not part of any instance's state or
     * toString.
     */
    public static int  StateRoomChatForbid; //房间是不是禁言
    public static int  StateUserChatForbid;  //学生是否被禁言

    /**
     * Package-private, so code in the same package can set them without the setters.
     */
    int roomChatForbidStatus;
    int userChatForbidStatus;
    private  GroupInfo groupInfo;

    /**
     * 头像地址
     */
    private String studentHeaderUrl;

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public int getRoomChatForbidStatus() {
        return roomChatForbidStatus;
    }

    public String getStudentHeaderUrl() {
        return studentHeaderUrl;
    }

    public int getUserChatForbidStatus() {
        return userChatForbidStatus;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setRoomChatForbidStatus(int roomChatForbidStatus) {
        this.roomChatForbidStatus = roomChatForbidStatus;
    }

    public void setStudentHeaderUrl(String studentHeaderUrl) {
        this.studentHeaderUrl = studentHeaderUrl;
    }

    public void setUserChatForbidStatus(int userChatForbidStatus) {
        this.userChatForbidStatus = userChatForbidStatus;
    }

    @Override
    public String toString() {
        return "JoinBigLiveRoomData{" +
                "roomChatForbidStatus=" + roomChatForbidStatus +
                ", userChatForbidStatus=" + userChatForbidStatus +
                ", groupInfo=" + groupInfo +
                ", studentHeaderUrl='" + studentHeaderUrl + '\'' +
                '}';
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class GroupInfo {
        /**
         * 班群ID
         */
        private long groupId;

        private String liveClassEndUrl;
        /**
         * 班群名称
         */
        private String groupName;

        /**
         * 我的小队url
         */
        private String liveMyTeamUrl;

        public long getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getLiveClassEndUrl() {
            return liveClassEndUrl;
        }

        public String getLiveMyTeamUrl() {
            return liveMyTeamUrl;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setLiveClassEndUrl(String liveClassEndUrl) {
            this.liveClassEndUrl = liveClassEndUrl;
        }

        public void setLiveMyTeamUrl(String liveMyTeamUrl) {
            this.liveMyTeamUrl = liveMyTeamUrl;
        }
    }
}
