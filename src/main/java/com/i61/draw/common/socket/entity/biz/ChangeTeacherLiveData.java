/*
 * Serializable data holder pairing a numeric uid with a nested TargetUserData that describes
 * another user: role, names, chat and microphone flags, trophy count, RTC and share ids, account
 * and room. Both classes only store and return values. Nothing checks the ids or links the outer
 * uid to the nested one.
 */
package com.i61.draw.common.socket.entity.biz;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ChangeTeacherLiveData implements Serializable{

    /**
     * Stored apart from targetUserDto.uid; the two are never compared here.
     */
    private int uid;

    /**
     * Null until set, so callers must check it before reading nested fields.
     */
    private TargetUserData targetUserDto;

    public int getUid() {
        return uid;
    }

    public TargetUserData getTargetUserDto() {
        return targetUserDto;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setTargetUserDto(TargetUserData targetUserDto) {
        this.targetUserDto = targetUserDto;
    }

    /**
     * Static, so it holds no reference to an outer object and can be built on its own. It must
     * stay Serializable, because serializing a ChangeTeacherLiveData with a non-null targetUserDto
     * would otherwise throw NotSerializableException.
     */
    public static class TargetUserData implements Serializable {
        private int userId;
        private int role;
        private String roleName;
        private String nickname;
        /**
         * Read through isCanPrivateChat.
         */
        private boolean canPrivateChat;
        private int trophyCount;
        /**
         * The int ids uid and shareUid sit beside the string ids rtcUid and rtcShareUid, and no
         * conversion between them happens here.
         */
        private int uid;
        private String rtcUid;
        private String rtcShareUid;
        private int shareUid;
        /**
         * Boolean fields default to false and int fields to 0 until set.
         */
        private boolean microState;
        private String account;
        private int roomId;

        public String getAccount() {
            return account;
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

        public String getRtcShareUid() {
            return rtcShareUid;
        }

        public String getRtcUid() {
            return rtcUid;
        }

        public int getShareUid() {
            return shareUid;
        }

        public int getTrophyCount() {
            return trophyCount;
        }

        public int getUid() {
            return uid;
        }

        public int getUserId() {
            return userId;
        }

        public boolean isCanPrivateChat() {
            return canPrivateChat;
        }

        public boolean isMicroState() {
            return microState;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setCanPrivateChat(boolean canPrivateChat) {
            this.canPrivateChat = canPrivateChat;
        }

        public void setMicroState(boolean microState) {
            this.microState = microState;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public void setRtcShareUid(String rtcShareUid) {
            this.rtcShareUid = rtcShareUid;
        }

        public void setRtcUid(String rtcUid) {
            this.rtcUid = rtcUid;
        }

        public void setShareUid(int shareUid) {
            this.shareUid = shareUid;
        }

        public void setTrophyCount(int trophyCount) {
            this.trophyCount = trophyCount;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
