/*
 * Holds the list of users in a room; each UsersBean carries identity, role, microphone, trophy,
 * ready, join and exit details. The users field is protected so subclasses such as PingData can
 * read it directly. UsersBean defines equality and hashing over a subset of its fields. That
 * subset decides how users behave in sets, in map keys, and in list lookups such as contains or
 * remove.
 */
package com.i61.draw.common.socket.entity.biz;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class UserInfoData implements Serializable {
    /**
     * Null until setUsers is called. The setter keeps the caller's list rather than a copy.
     */
    protected List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public static class UsersBean implements Serializable{

        /**
         * "roomId": 10000,
         * "account": "2003",
         * "nickname": "admin",
         * "uid": 102,
         * "rtcUid": "ggw0aqgmg0",
         * "role": 2,
         * "ccReadyStatus": 0,
         * "roleName": "旁听人",
         * "microState": false,
         * "trophyCount": 0,
         * "preClassAdFlag": false,
         * "joinTime": "2018-10-26 20:22:09",
         * "exitTime": null,
         * "changeStatus": 0
         * "fromMute":true|false    //是否是房间静音
         * <p>
         * ccReadyStatus：用户摄像头状态
         * preClassAdFlag：预上课广告标志
         * "canPrivateChat": true
         * changeStatus 0 :在线，1，临时退出,2在线获奖，3临时退出获取
         */
        private int roomId;
        private String account;
        private String nickname;
        private int uid;
        private int role;
        private String roleName;
        private boolean microState;
        private int trophyCount;
        private String joinTime;
        /**
         * Typed Object so it can hold whatever value arrives, including null as in the sample.
         * equals handles a null here through Objects.equals, and toString prints it as null.
         */
        private Object exitTime;
        private String rtcUid;
        private int ccReadyStatus;
        private boolean preClassAdFlag;
        private int changeStatus;
        private boolean canPrivateChat;
        private boolean fromMute;

        public boolean isCanPrivateChat() {
            return canPrivateChat;
        }

        /**
         * Two users are equal when roomId, uid, role, microState, trophyCount, account, nickname,
         * roleName, joinTime and exitTime all match. rtcUid, ccReadyStatus, preClassAdFlag,
         * changeStatus, canPrivateChat and fromMute play no part. Two entries that differ only in
         * fromMute therefore count as equal, while toggling microState or adding a trophy makes an
         * entry stop equalling its earlier copy.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing getClass rather than using instanceof means an instance of a subclass
            // never equals a plain UsersBean.
            if (o == null || getClass() != o.getClass()) return false;
            UsersBean usersBean = (UsersBean) o;
            return roomId == usersBean.roomId &&
                    uid == usersBean.uid &&
                    role == usersBean.role &&
                    microState == usersBean.microState &&
                    trophyCount == usersBean.trophyCount &&
                    Objects.equals(account, usersBean.account) &&
                    Objects.equals(nickname, usersBean.nickname) &&
                    Objects.equals(roleName, usersBean.roleName) &&
                    Objects.equals(joinTime, usersBean.joinTime) &&
                    Objects.equals(exitTime, usersBean.exitTime);
        }

        @Override
        public int hashCode() {

            // Hashes the same ten fields that equals compares, so equal users hash alike. Changing
            // any of those fields while the bean is in a HashSet or is a HashMap key leaves it
            // filed under its old hash.
            return Objects.hash(roomId, account, nickname, uid, role, roleName, microState, trophyCount, joinTime, exitTime);
        }

        public String getAccount() {
            return account;
        }

        public int getCcReadyStatus() {
            return ccReadyStatus;
        }

        public int getChangeStatus() {
            return changeStatus;
        }

        public Object getExitTime() {
            return exitTime;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRole() {
            return role;
        }

        public String getRoleName() {
            return roleName;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getRtcUid() {
            return rtcUid;
        }

        public int getTrophyCount() {
            return trophyCount;
        }

        public int getUid() {
            return uid;
        }

        public boolean isFromMute() {
            return fromMute;
        }

        public boolean isMicroState() {
            return microState;
        }

        public boolean isPreClassAdFlag() {
            return preClassAdFlag;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setCanPrivateChat(boolean canPrivateChat) {
            this.canPrivateChat = canPrivateChat;
        }

        public void setCcReadyStatus(int ccReadyStatus) {
            this.ccReadyStatus = ccReadyStatus;
        }

        public void setChangeStatus(int changeStatus) {
            this.changeStatus = changeStatus;
        }

        public void setExitTime(Object exitTime) {
            this.exitTime = exitTime;
        }

        public void setFromMute(boolean fromMute) {
            this.fromMute = fromMute;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public void setMicroState(boolean microState) {
            this.microState = microState;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPreClassAdFlag(boolean preClassAdFlag) {
            this.preClassAdFlag = preClassAdFlag;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setRtcUid(String rtcUid) {
            this.rtcUid = rtcUid;
        }

        public void setTrophyCount(int trophyCount) {
            this.trophyCount = trophyCount;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            // Prints only uid, roleName, microState, trophyCount, joinTime and exitTime.
            return "uid:"+uid+" roleName:"+roleName+" microState:"+microState+" trophyCount:"+trophyCount+" joinTime:"+joinTime+" exitTime:"+exitTime;
        }
    }

    /**
     * Wraps the list in a {"users":...} shape and prints each element through UsersBean.toString.
     * A null list prints as {"users":null}.
     */
    @Override
    public String toString() {
        return "{" +
                "\"users\":" + users +
                '}';
    }
}
