/*
 * Holds the state carried by a ping message. It extends UserInfoData, so the inherited users list
 * travels with a room-variable block (VarDtoBean), a map from integer keys to strings, and the
 * client's online-status flags. Every class here is a passive holder with getters and setters and
 * no logic, so no order of calls is required. Object fields stay null, booleans false and numbers
 * zero until set. VarDtoBean nests a PowerPointStatusDtoBean for slide position, and
 * PingData.toString renders the whole tree by calling each nested toString.
 */
package com.i61.draw.common.socket.entity.biz;

import java.util.HashMap;
import java.util.List;

public class PingData extends UserInfoData{
    private VarDtoBean varDto;
    /**
     * Starts as an empty map rather than null, so getUidMap returns a usable map until setUidMap
     * replaces it. The setter stores the given reference, so passing null brings back null, and a
     * caller that keeps its own map shares it with this object.
     */
    private HashMap<Integer, String> uidMap = new HashMap<>();
    /**
     * Null until setClientOnlineStatus is called, and toString then prints it as null.
     */
    private ClientOnlineStatusBean clientOnlineStatus;

    public ClientOnlineStatusBean getClientOnlineStatus() {
        return clientOnlineStatus;
    }

    public HashMap<Integer, String> getUidMap() {
        return uidMap;
    }

    public VarDtoBean getVarDto() {
        return varDto;
    }

    public void setClientOnlineStatus(ClientOnlineStatusBean clientOnlineStatus) {
        this.clientOnlineStatus = clientOnlineStatus;
    }

    public void setUidMap(HashMap<Integer, String> uidMap) {
        this.uidMap = uidMap;
    }

    public void setVarDto(VarDtoBean varDto) {
        this.varDto = varDto;
    }

    /**
     * Two independent booleans that both default to false. Nothing ties one to the other, so all
     * four combinations can be held.
     */
    public static class ClientOnlineStatusBean {
        /**
         * phone : true
         * webAudience : false
         */

        private boolean webAudience;
        private boolean phone;

        public boolean isPhone() {
            return phone;
        }

        public boolean isWebAudience() {
            return webAudience;
        }

        public void setPhone(boolean phone) {
            this.phone = phone;
        }

        public void setWebAudience(boolean webAudience) {
            this.webAudience = webAudience;
        }

        @Override
        public String toString() {
            return "ClientOnlineStatusBean{" +
                    "webAudience=" + webAudience +
                    ", phone=" + phone +
                    '}';
        }
    }

    /**
     * Room-wide variables: private-chat flag and uids, speaking mode, shared-screen uids, server
     * and class-start timestamps, and three courseware or slide status objects. Object and list
     * fields are null until set, so callers must null-check getShareUid, getData and the status
     * getters before use.
     */
    public static class VarDtoBean {
        /**
         * isPrivateChat : true
         * privateChatUid : 104
         * allMode : true
         * shareUid : [104,103]
         */

        private boolean isPrivateChat; //是否在私聊
        /**
         * Reads 0 when unset, the same value an absent uid gives, so check isPrivateChat before
         * relying on it.
         */
        private int privateChatUid; //私聊的学生uid
        private int whisperUid; //私聊状态下，回答问题的uid
        private boolean allMode; //false :不允许学生讲话，true:允许学生讲话,开启麦克风,主讲不在麦上不算
        /**
         * Stored and returned by reference with no copy, so edits made through getShareUid change
         * this object.
         */
        private List<Integer> shareUid; //允许操作对方的屏幕uid和ccVideo的uid，一般是两个，一个是主讲uid,一个是答题的学生的uid
        private ClosePrivateChatData data; //关闭私聊数据
        /**
         * Both timestamps default to 0 when absent, which reads as the epoch rather than as
         * missing.
         */
        private long curDateTimeStamp; //当前服务器时间戳
        private long classStartTimeStamp; //上课时间戳
        private boolean ccRoomFlag;
        private PreClassAdInfo preClassAdInfo;
        private OperateCourseWareData coursewareStatusDto; //课件状态
        private OperateCourseWareData pptCoursewareStatusDto; //ppt课件状态
        private PowerPointStatusDtoBean powerPointStatusDto; //仅保存最新的ppt操作数据

        public long getClassStartTimeStamp() {
            return classStartTimeStamp;
        }

        public OperateCourseWareData getCoursewareStatusDto() {
            return coursewareStatusDto;
        }

        public long getCurDateTimeStamp() {
            return curDateTimeStamp;
        }

        public ClosePrivateChatData getData() {
            return data;
        }

        public PowerPointStatusDtoBean getPowerPointStatusDto() {
            return powerPointStatusDto;
        }

        public OperateCourseWareData getPptCoursewareStatusDto() {
            return pptCoursewareStatusDto;
        }

        public PreClassAdInfo getPreClassAdInfo() {
            return preClassAdInfo;
        }

        public int getPrivateChatUid() {
            return privateChatUid;
        }

        public List<Integer> getShareUid() {
            return shareUid;
        }

        public int getWhisperUid() {
            return whisperUid;
        }

        public boolean isAllMode() {
            return allMode;
        }

        public boolean isCcRoomFlag() {
            return ccRoomFlag;
        }

        public boolean isPrivateChat() {
            return isPrivateChat;
        }

        public void setAllMode(boolean allMode) {
            this.allMode = allMode;
        }

        public void setCcRoomFlag(boolean ccRoomFlag) {
            this.ccRoomFlag = ccRoomFlag;
        }

        public void setClassStartTimeStamp(long classStartTimeStamp) {
            this.classStartTimeStamp = classStartTimeStamp;
        }

        public void setCoursewareStatusDto(OperateCourseWareData coursewareStatusDto) {
            this.coursewareStatusDto = coursewareStatusDto;
        }

        public void setCurDateTimeStamp(long curDateTimeStamp) {
            this.curDateTimeStamp = curDateTimeStamp;
        }

        public void setData(ClosePrivateChatData data) {
            this.data = data;
        }

        public void setPowerPointStatusDto(PowerPointStatusDtoBean powerPointStatusDto) {
            this.powerPointStatusDto = powerPointStatusDto;
        }

        public void setPptCoursewareStatusDto(OperateCourseWareData pptCoursewareStatusDto) {
            this.pptCoursewareStatusDto = pptCoursewareStatusDto;
        }

        public void setPreClassAdInfo(PreClassAdInfo preClassAdInfo) {
            this.preClassAdInfo = preClassAdInfo;
        }

        /**
         * The parameter is named privateChat but the method writes the isPrivateChat field. The
         * accessor pair isPrivateChat/setPrivateChat therefore follows bean naming for a property
         * called privateChat, while the field keeps the is prefix.
         */
        public void setPrivateChat(boolean privateChat) {
            isPrivateChat = privateChat;
        }

        public void setPrivateChatUid(int privateChatUid) {
            this.privateChatUid = privateChatUid;
        }

        public void setShareUid(List<Integer> shareUid) {
            this.shareUid = shareUid;
        }

        public void setWhisperUid(int whisperUid) {
            this.whisperUid = whisperUid;
        }

        /**
         * Nested objects print through their own toString, and unset ones print as null.
         */
        @Override
        public String toString() {
            return "VarDtoBean{" +
                    "isPrivateChat=" + isPrivateChat +
                    ", privateChatUid=" + privateChatUid +
                    ", whisperUid=" + whisperUid +
                    ", allMode=" + allMode +
                    ", shareUid=" + shareUid +
                    ", data=" + data +
                    ", preClassAdInfo=" + preClassAdInfo +
                    ", curDateTimeStamp=" + curDateTimeStamp +
                    ", classStartTimeStamp=" + classStartTimeStamp +
                    ", coursewareStatusDto=" + coursewareStatusDto +
                    ", powerPointStatusDto=" + powerPointStatusDto +
                    '}';
        }

        /**
         * Each int defaults to 0 and playing to false, so an instance built without values reads
         * as stopped on page 0 with no url.
         */
        public static class PowerPointStatusDtoBean {
            /**
             * id : 1035
             * pageIndex : 3
             * animationIndex : 1
             * timeOffset : 0
             * playing : true
             */

            private int id; //当前ppt循环引用次数
            private String url; //当前ppt的h5链接
            private int pageIndex; //ppt当前所在的页码
            private int animationIndex; // ppt当前所在的动画循环次数
            /**
             * As an int holding milliseconds it can reach 2,147,483,647 ms, about 24.8 days.
             */
            private int timeOffset; // ppt当前所在的位置，毫秒
            private boolean playing; //当前ppt是否在播放中。

            public int getAnimationIndex() {
                return animationIndex;
            }

            public int getId() {
                return id;
            }

            public int getPageIndex() {
                return pageIndex;
            }

            public int getTimeOffset() {
                return timeOffset;
            }

            public String getUrl() {
                return url;
            }

            public boolean isPlaying() {
                return playing;
            }

            public void setAnimationIndex(int animationIndex) {
                this.animationIndex = animationIndex;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPageIndex(int pageIndex) {
                this.pageIndex = pageIndex;
            }

            public void setPlaying(boolean playing) {
                this.playing = playing;
            }

            public void setTimeOffset(int timeOffset) {
                this.timeOffset = timeOffset;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Wraps url in single quotes, so an unset url prints as url='null'.
             */
            @Override
            public String toString() {
                return "PowerPointStatusDtoBean{" +
                        "id=" + id +
                        ", url='" + url + '\'' +
                        ", pageIndex=" + pageIndex +
                        ", animationIndex=" + animationIndex +
                        ", timeOffset=" + timeOffset +
                        ", playing=" + playing +
                        '}';
            }
        }
    }

    /**
     * Reads the protected users field inherited from UserInfoData directly, so the list printed is
     * the same one getUsers returns.
     */
    @Override
    public String toString() {
        return "PingData{" +
                "varDto=" + varDto +
                ", uidMap=" + uidMap +
                ", clientOnlineStatus=" + clientOnlineStatus +
                ",users"+users +
                '}';
    }
}
