/*
 * Response model for joining a live class: a BaseResponse that carries one DataBean. The DataBean
 * groups the room, with its member list and shared room variables, the joining user, RTC
 * credentials, socket server endpoints, study-room resources, big-live resources and extra info.
 * Every class declared here implements Serializable. A whole object serializes only if the
 * SocketInfo elements and BaseResponse state do too. The only logic is RtcInfo.getRtcTypeStr,
 * which maps the numeric rtcType to an RtcTypeEnum description; everything else is plain getters
 * and setters with Java's default values.
 */
package com.i61.draw.common.course.common.entity.live;

import com.i61.draw.common.live.rtcenum.RtcTypeEnum;
import com.i61.draw.common.socket.entity.SocketInfo;
import com.i61.module.base.network.entity.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JoinLiveResultBean extends BaseResponse implements Serializable {


    /**
     * Null until setData is called. Nothing here creates a default DataBean, so readers must
     * null-check it before reaching any of its parts.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the join call. Each part is a separate nullable reference. bigLiveRoomResourceVo
     * and studyRoomResourceVo sit side by side, and nothing here ties either one to bigliveFlag or
     * requires only one to be set.
     */
    public static class DataBean implements Serializable {

        /**
         * false unless the payload sets it.
         */
        private boolean bigliveFlag;
        private ExtraInfo extraInfo;
        private RoomBean room;
        private RtcInfo rtcInfo;
        /**
         * Stored under the name socketServer here, while EnterClassRoomData keeps the same type
         * under socketServerBean.
         */
        private SocketServerBean socketServer;
        private StudyRoomResourceVo studyRoomResourceVo;
        /**
         * user is the joining user with full details, while room.userList holds the other members
         * in the smaller UserListBean form.
         */
        private UserBean user;
        private BigLiveRoomResourceVo bigLiveRoomResourceVo;

        public BigLiveRoomResourceVo getBigLiveRoomResourceVo() {
            return bigLiveRoomResourceVo;
        }

        public void setBigLiveRoomResourceVo(BigLiveRoomResourceVo bigLiveRoomResourceVo) {
            this.bigLiveRoomResourceVo = bigLiveRoomResourceVo;
        }

        public boolean isBigliveFlag() {
            return bigliveFlag;
        }

        public void setBigliveFlag(boolean bigliveFlag) {
            this.bigliveFlag = bigliveFlag;
        }

        public ExtraInfo getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(ExtraInfo extraInfo) {
            this.extraInfo = extraInfo;
        }

        public RoomBean getRoom() {
            return room;
        }

        public void setRoom(RoomBean room) {
            this.room = room;
        }

        public RtcInfo getRtcInfo() {
            return rtcInfo;
        }

        public void setRtcInfo(RtcInfo rtcInfo) {
            this.rtcInfo = rtcInfo;
        }

        public SocketServerBean getSocketServer() {
            return socketServer;
        }

        public void setSocketServer(SocketServerBean socketServer) {
            this.socketServer = socketServer;
        }

        public StudyRoomResourceVo getStudyRoomResourceVo() {
            return studyRoomResourceVo;
        }

        public void setStudyRoomResourceVo(StudyRoomResourceVo studyRoomResourceVo) {
            this.studyRoomResourceVo = studyRoomResourceVo;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Wraps courseTableId alone. The doc comment's sample value 0 is also what an absent key
         * leaves, so 0 cannot be told apart from missing.
         */
        public static class ExtraInfo implements Serializable {
            /**
             * courseTableId : 0
             */

            private long courseTableId;

            public long getCourseTableId() {
                return courseTableId;
            }

            public void setCourseTableId(long courseTableId) {
                this.courseTableId = courseTableId;
            }
        }

        /**
         * Room description: names and times as strings, courseId as a long, roomId and teacherUid
         * as ints, shared variables in roomVar, and the member list.
         */
        public static class RoomBean implements Serializable {

            private String channelName;
            /**
             * Start and end times are kept as raw strings and never parsed, so comparing or
             * formatting them depends on the format the caller receives.
             */
            private String classEndTime;
            private String className;
            private String classStartTime;
            private long courseId;
            private String roomCode;
            /**
             * roomId is an int here and in UserBean, so the two can be compared directly.
             */
            private int roomId;
            private RoomVarBean roomVar;
            private String teacherName;
            /**
             * teacherUid is an int, while RtcInfo also keeps a String rtcTeacherUid and an int
             * teacherUid. Nothing here links these values.
             */
            private int teacherUid;
            /**
             * May be null or empty. Entries are UserListBean, which has no token, microState,
             * roomId or trophyCount, unlike UserBean.
             */
            private List<UserListBean> userList;

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getClassEndTime() {
                return classEndTime;
            }

            public void setClassEndTime(String classEndTime) {
                this.classEndTime = classEndTime;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getClassStartTime() {
                return classStartTime;
            }

            public void setClassStartTime(String classStartTime) {
                this.classStartTime = classStartTime;
            }

            public long getCourseId() {
                return courseId;
            }

            public void setCourseId(long courseId) {
                this.courseId = courseId;
            }

            public String getRoomCode() {
                return roomCode;
            }

            public void setRoomCode(String roomCode) {
                this.roomCode = roomCode;
            }

            public int getRoomId() {
                return roomId;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
            }

            public RoomVarBean getRoomVar() {
                return roomVar;
            }

            public void setRoomVar(RoomVarBean roomVar) {
                this.roomVar = roomVar;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public int getTeacherUid() {
                return teacherUid;
            }

            public void setTeacherUid(int teacherUid) {
                this.teacherUid = teacherUid;
            }

            public List<UserListBean> getUserList() {
                return userList;
            }

            public void setUserList(List<UserListBean> userList) {
                this.userList = userList;
            }

            /**
             * Shared room variables: the allMode flag, the whisperUid int and the shareUid list.
             * The doc comment shows allMode true and whisperUid 0 as sample values.
             */
            public static class RoomVarBean implements Serializable {
                /**
                 * allMode : true
                 * whisperUid : 0
                 */

                private boolean allMode;
                /**
                 * shareUid holds boxed Integers, so entries may be null. Comparing two entries
                 * with == checks identity, which matches equal values only inside Integer's cached
                 * range of -128 to 127.
                 */
                private List<Integer> shareUid;

                public List<Integer> getShareUid() {
                    return shareUid;
                }

                public void setShareUid(List<Integer> shareUid) {
                    this.shareUid = shareUid;
                }

                /**
                 * whisperUid is declared after the shareUid accessors but is an ordinary field. It
                 * is 0 when absent, which matches the sample.
                 */
                private int whisperUid;

                public boolean isAllMode() {
                    return allMode;
                }

                public void setAllMode(boolean allMode) {
                    this.allMode = allMode;
                }

                public int getWhisperUid() {
                    return whisperUid;
                }

                public void setWhisperUid(int whisperUid) {
                    this.whisperUid = whisperUid;
                }
            }

            /**
             * One room member. role and roleName are carried side by side, and nothing here maps
             * one to the other.
             */
            public static class UserListBean implements Serializable {

                private String account;
                private String nickname;
                private int role;
                private String roleName;
                private int status;
                private int uid;

                public String getAccount() {
                    return account;
                }

                public void setAccount(String account) {
                    this.account = account;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public int getRole() {
                    return role;
                }

                public void setRole(int role) {
                    this.role = role;
                }

                public String getRoleName() {
                    return roleName;
                }

                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getUid() {
                    return uid;
                }

                public void setUid(int uid) {
                    this.uid = uid;
                }
            }
        }

        /**
         * RTC session data: an app id, a numeric rtcType, and for the user, the share stream and
         * the teacher both an int id and a String rtc id, with sign strings for the user and share
         * stream. The int and String ids are set independently and never converted here.
         */
        public static class RtcInfo implements Serializable {

            String rtcAppId;
            String rtcShareUid;
            String rtcShareUserSign;
            String rtcTeacherUid;
            /**
             * Only 1 and 2 are recognised by getRtcTypeStr; 0, the default, and any other value
             * read as unknown.
             */
            int rtcType;
            String rtcUid;
            String rtcUserSign;
            int shareUid;
            int teacherUid;
            int uid;

            public String getRtcAppId() {
                return rtcAppId;
            }

            public String getRtcShareUid() {
                return rtcShareUid;
            }

            public String getRtcShareUserSign() {
                return rtcShareUserSign;
            }

            public String getRtcTeacherUid() {
                return rtcTeacherUid;
            }

            public int getRtcType() {
                return rtcType;
            }

            /**
             * Starts from the RTC_UNKNOWN description and replaces it only for the two known
             * codes. For example, rtcType 1 gives RTC_AGORA's description and 2 gives
             * RTC_TENCENT's, while 0 or 3 keep RTC_UNKNOWN's. A new code needs its own branch
             * here.
             */
            public String getRtcTypeStr() {
                String desc = RtcTypeEnum.RTC_UNKNOWN.getDesc();
                if (rtcType == 1) {
                    desc = RtcTypeEnum.RTC_AGORA.getDesc();
                } else if (rtcType == 2) {
                    desc = RtcTypeEnum.RTC_TENCENT.getDesc();
                }
                return desc;
            }

            public String getRtcUid() {
                return rtcUid;
            }

            public String getRtcUserSign() {
                return rtcUserSign;
            }

            public int getShareUid() {
                return shareUid;
            }

            public int getTeacherUid() {
                return teacherUid;
            }

            public int getUid() {
                return uid;
            }

            public void setRtcAppId(String rtcAppId) {
                this.rtcAppId = rtcAppId;
            }

            public void setRtcShareUid(String rtcShareUid) {
                this.rtcShareUid = rtcShareUid;
            }

            public void setRtcShareUserSign(String rtcShareUserSign) {
                this.rtcShareUserSign = rtcShareUserSign;
            }

            public void setRtcTeacherUid(String rtcTeacherUid) {
                this.rtcTeacherUid = rtcTeacherUid;
            }

            public void setRtcType(int rtcType) {
                this.rtcType = rtcType;
            }

            public void setRtcUid(String rtcUid) {
                this.rtcUid = rtcUid;
            }

            public void setRtcUserSign(String rtcUserSign) {
                this.rtcUserSign = rtcUserSign;
            }

            public void setShareUid(int shareUid) {
                this.shareUid = shareUid;
            }

            public void setTeacherUid(int teacherUid) {
                this.teacherUid = teacherUid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            @Override
            public String toString() {
                // Lists every RtcInfo field, including both sign strings and the app id, so
                // logging this object writes those values out in full.
                return "RtcInfo{" +
                        "uid=" + uid +
                        ", rtcUid='" + rtcUid + '\'' +
                        ", rtcUserSign='" + rtcUserSign + '\'' +
                        ", rtcShareUid='" + rtcShareUid + '\'' +
                        ", rtcShareUserSign='" + rtcShareUserSign + '\'' +
                        ", shareUid=" + shareUid +
                        ", rtcType=" + rtcType +
                        ", rtcAppId='" + rtcAppId + '\'' +
                        ", teacherUid=" + teacherUid +
                        ", rtcTeacherUid='" + rtcTeacherUid + '\'' +
                        '}';
            }
        }

        /**
         * Socket endpoint group: a service name and a list of SocketInfo entries. The list must be
         * an ArrayList, may be null, and keeps the order it was set in.
         */
        public static class SocketServerBean implements Serializable {

            String serviceName;
            ArrayList<SocketInfo> socketInfos;

            public String getServiceName() {
                return serviceName;
            }

            public ArrayList<SocketInfo> getSocketInfos() {
                return socketInfos;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public void setSocketInfos(ArrayList<SocketInfo> socketInfos) {
                this.socketInfos = socketInfos;
            }
        }

        /**
         * Study-room resources: two video URL strings and a ControlData record, each null until
         * set. EnterClassRoomData carries this object next to its own enableStudyRoom flag.
         */
        public static class StudyRoomResourceVo implements Serializable {

            private ControlData controlData;
            private String courseVideoUrl;
            private String promotionalVideoUrl;

            public ControlData getControlData() {
                return controlData;
            }

            public void setControlData(ControlData controlData) {
                this.controlData = controlData;
            }

            public String getCourseVideoUrl() {
                return courseVideoUrl;
            }

            public void setCourseVideoUrl(String courseVideoUrl) {
                this.courseVideoUrl = courseVideoUrl;
            }

            public String getPromotionalVideoUrl() {
                return promotionalVideoUrl;
            }

            public void setPromotionalVideoUrl(String promotionalVideoUrl) {
                this.promotionalVideoUrl = promotionalVideoUrl;
            }

            /**
             * Courseware location and paging: filePath, rootPath and url strings, an int id, and
             * pageIndex and pageSize ints. Nothing checks that pageIndex falls within any bound or
             * that any path is present.
             */
            public static class ControlData implements Serializable {

                /**
                 * courseInfoId is a double, unlike the other ids. Whole-number values stay exact
                 * only up to 2^53 (9007199254740992).
                 */
                private double courseInfoId;
                private String filePath;
                private int id;
                private int pageIndex;
                private int pageSize;
                private String rootPath;
                private String url;

                public double getCourseInfoId() {
                    return courseInfoId;
                }

                public void setCourseInfoId(double courseInfoId) {
                    this.courseInfoId = courseInfoId;
                }

                public String getFilePath() {
                    return filePath;
                }

                public void setFilePath(String filePath) {
                    this.filePath = filePath;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getPageIndex() {
                    return pageIndex;
                }

                public void setPageIndex(int pageIndex) {
                    this.pageIndex = pageIndex;
                }

                public int getPageSize() {
                    return pageSize;
                }

                public void setPageSize(int pageSize) {
                    this.pageSize = pageSize;
                }

                public String getRootPath() {
                    return rootPath;
                }

                public void setRootPath(String rootPath) {
                    this.rootPath = rootPath;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * The joining user: identity fields, roomId, status, microState, trophyCount and an access
         * token string. Ints default to 0 and microState to false when the payload omits them.
         */
        public static class UserBean implements Serializable {

            private String account;
            /**
             * agoraAccessToken is stored separately from the sign strings in RtcInfo, and nothing
             * here keeps the two in step.
             */
            private String agoraAccessToken;
            private boolean microState;
            private String nickname;
            private int role;
            private String roleName;
            private int roomId;
            private int status;
            /**
             * trophyCount is a plain int with no lower bound enforced; whatever the payload or
             * setter gives is kept.
             */
            private int trophyCount;
            private int uid;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getAgoraAccessToken() {
                return agoraAccessToken;
            }

            public void setAgoraAccessToken(String agoraAccessToken) {
                this.agoraAccessToken = agoraAccessToken;
            }

            public boolean isMicroState() {
                return microState;
            }

            public void setMicroState(boolean microState) {
                this.microState = microState;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public int getRoomId() {
                return roomId;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getTrophyCount() {
                return trophyCount;
            }

            public void setTrophyCount(int trophyCount) {
                this.trophyCount = trophyCount;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }
        }

        /**
         * Big-live room extras: a background image URL string and a groupFlag. When this object is
         * absent the reference itself is null, so callers must check it before reading either
         * field.
         */
        public static class BigLiveRoomResourceVo implements Serializable {
            private String backgroundUrl;
            private boolean groupFlag;

            public String getBackgroundUrl() {
                return backgroundUrl;
            }

            public void setBackgroundUrl(String backgroundUrl) {
                this.backgroundUrl = backgroundUrl;
            }

            public boolean isGroupFlag() {
                return groupFlag;
            }

            public void setGroupFlag(boolean groupFlag) {
                this.groupFlag = groupFlag;
            }
        }
    }
}
