/*
 * Aggregate handed to the classroom entry flow. It gathers the room, user, socket server, RTC and
 * resource parts of a join-live result, the room config list, course identifiers and flags. It
 * also keeps two separate outcomes, one for the join call and one for the config call, each as a
 * code and a message. It is a mutable holder filled through setters, and nothing checks that any
 * part is set. Object fields may therefore be null, and ints and longs read 0 until assigned.
 * toString renders most fields as one line for logging.
 */
package com.i61.draw.common.course.common.entity.live;

import java.util.ArrayList;

public class EnterClassRoomData {
    /**
     * These four parts, and the two resource objects below, use the nested types of
     * JoinLiveResultBean.DataBean, so any change to those types changes this holder too.
     */
    JoinLiveResultBean.DataBean.RoomBean roomBean;
    JoinLiveResultBean.DataBean.UserBean userBean;
    JoinLiveResultBean.DataBean.SocketServerBean socketServerBean;
    JoinLiveResultBean.DataBean.RtcInfo rtcInfo;

    JoinLiveResultBean.DataBean.StudyRoomResourceVo studyRoomResourceVo;
    JoinLiveResultBean.DataBean.BigLiveRoomResourceVo bigLiveRoomResourceVo;
    /**
     * Uses the same name and type as DataBean.bigliveFlag and reads false until set.
     */
    boolean bigliveFlag;
    /**
     * Room config entries. The field and its setter require an ArrayList, not any List.
     */
    ArrayList<LiveRoomConfigResponse.DataBean> configBean;
    /**
     * -1 参数解析异常； 0 成功；1 参数不合法，classId无效, 2 参数不合法，userUid有误，3 服务不可用or异常，4 HTTP请求异常，5 other
     */
    private int joinRoomCode;
    /**
     * -1 参数解析异常； 0 成功；1 参数不合法，classId无效, 2 参数不合法，userUid有误，3 服务不可用 or异常，4 HTTP请求异常，5 other
     */
    private int roomConfigCode;
    /**
     * Each message pairs with the code of the same prefix. In the code table above 0 means
     * success, and an unset code also reads 0, so a holder whose code was never assigned looks
     * successful.
     */
    private String joinRoomMsg;
    private String roomConfigMsg;
    private long roomUserScheduleId;
    /**
     * courseTypeInt is typed String and kept separate from courseType; neither is parsed or
     * checked against the other here.
     */
    private String courseTypeInt;
    private String courseType;
    /**
     * enableStudyRoom reads false until set, and it is stored independently of whether
     * studyRoomResourceVo is present.
     */
    private boolean enableStudyRoom;
    /**
     * courseTableId is a long, the same type as JoinLiveResultBean ExtraInfo.courseTableId, and 0
     * when never set.
     */
    private long courseTableId;

    public JoinLiveResultBean.DataBean.BigLiveRoomResourceVo getBigLiveRoomResourceVo() {
        return bigLiveRoomResourceVo;
    }

    public ArrayList<LiveRoomConfigResponse.DataBean> getConfigBean() {
        return configBean;
    }

    public long getCourseTableId() {
        return courseTableId;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCourseTypeInt() {
        return courseTypeInt;
    }

    public int getJoinRoomCode() {
        return joinRoomCode;
    }

    public String getJoinRoomMsg() {
        return joinRoomMsg;
    }

    public JoinLiveResultBean.DataBean.RoomBean getRoomBean() {
        return roomBean;
    }

    public int getRoomConfigCode() {
        return roomConfigCode;
    }

    public String getRoomConfigMsg() {
        return roomConfigMsg;
    }

    public long getRoomUserScheduleId() {
        return roomUserScheduleId;
    }

    public JoinLiveResultBean.DataBean.RtcInfo getRtcInfo() {
        return rtcInfo;
    }

    public JoinLiveResultBean.DataBean.SocketServerBean getSocketServerBean() {
        return socketServerBean;
    }

    public JoinLiveResultBean.DataBean.StudyRoomResourceVo getStudyRoomResourceVo() {
        return studyRoomResourceVo;
    }

    public JoinLiveResultBean.DataBean.UserBean getUserBean() {
        return userBean;
    }

    public boolean isBigliveFlag() {
        return bigliveFlag;
    }

    public boolean isEnableStudyRoom() {
        return enableStudyRoom;
    }

    public void setBigLiveRoomResourceVo(JoinLiveResultBean.DataBean.BigLiveRoomResourceVo bigLiveRoomResourceVo) {
        this.bigLiveRoomResourceVo = bigLiveRoomResourceVo;
    }

    public void setBigliveFlag(boolean bigliveFlag) {
        this.bigliveFlag = bigliveFlag;
    }

    public void setConfigBean(ArrayList<LiveRoomConfigResponse.DataBean> configBean) {
        this.configBean = configBean;
    }

    public void setCourseTableId(long courseTableId) {
        this.courseTableId = courseTableId;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCourseTypeInt(String courseTypeInt) {
        this.courseTypeInt = courseTypeInt;
    }

    public void setEnableStudyRoom(boolean enableStudyRoom) {
        this.enableStudyRoom = enableStudyRoom;
    }

    public void setJoinRoomCode(int joinRoomCode) {
        this.joinRoomCode = joinRoomCode;
    }

    public void setJoinRoomMsg(String joinRoomMsg) {
        this.joinRoomMsg = joinRoomMsg;
    }

    public void setRoomBean(JoinLiveResultBean.DataBean.RoomBean roomBean) {
        this.roomBean = roomBean;
    }

    public void setRoomConfigCode(int roomConfigCode) {
        this.roomConfigCode = roomConfigCode;
    }

    public void setRoomConfigMsg(String roomConfigMsg) {
        this.roomConfigMsg = roomConfigMsg;
    }

    public void setRoomUserScheduleId(long roomUserScheduleId) {
        this.roomUserScheduleId = roomUserScheduleId;
    }

    public void setRtcInfo(JoinLiveResultBean.DataBean.RtcInfo rtcInfo) {
        this.rtcInfo = rtcInfo;
    }

    public void setSocketServerBean(JoinLiveResultBean.DataBean.SocketServerBean socketServerBean) {
        this.socketServerBean = socketServerBean;
    }

    public void setStudyRoomResourceVo(JoinLiveResultBean.DataBean.StudyRoomResourceVo studyRoomResourceVo) {
        this.studyRoomResourceVo = studyRoomResourceVo;
    }

    public void setUserBean(JoinLiveResultBean.DataBean.UserBean userBean) {
        this.userBean = userBean;
    }

    @Override
    public String toString() {
        // Nested beans are rendered by their own toString. RtcInfo overrides it and lists its
        // fields. The other DataBean parts shown do not override it, so they print as class name
        // and hash code. Null parts print as the text null.
        return "EnterClassRoomData{" +
                "roomBean=" + roomBean +
                ", userBean=" + userBean +
                ", socketServerBean=" + socketServerBean +
                ", rtcInfo=" + rtcInfo +
                ", studyRoomResourceVo=" + studyRoomResourceVo +
                ", bigliveFlag=" + bigliveFlag +
                ", configBean=" + configBean +
                ", joinRoomCode=" + joinRoomCode +
                ", roomConfigCode=" + roomConfigCode +
                ", joinRoomMsg='" + joinRoomMsg + '\'' +
                ", roomConfigMsg='" + roomConfigMsg + '\'' +
                ", roomUserScheduleId=" + roomUserScheduleId +
                ", courseTypeInt='" + courseTypeInt + '\'' +
                ", courseType='" + courseType + '\'' +
                ", enableStudyRoom='" + enableStudyRoom + '\'' +
                '}';
    }
}
