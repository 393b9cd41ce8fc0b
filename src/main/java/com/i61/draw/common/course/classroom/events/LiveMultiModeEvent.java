/*
 * Mutable, serializable holder that bundles RTC join info, a user list and two flags: whether to
 * refresh the small view and whether the camera has an error. The constructor sets all four
 * values, and each value has its own getter and setter. The users list is stored by reference, so
 * later changes to the caller's list show through this event.
 */
package com.i61.draw.common.course.classroom.events;

import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.socket.entity.biz.UserInfoData;

import java.io.Serializable;
import java.util.List;

public class LiveMultiModeEvent implements Serializable {
    private boolean isUpdateSmallView;
    private JoinLiveResultBean.DataBean.RtcInfo rtcInfo;
    private boolean isErrorCamera;
    List<UserInfoData.UsersBean> users;

    /**
     * The argument order differs from the field order: the camera flag comes second and rtcInfo
     * last, so callers passing two booleans must put isUpdateSmallView first.
     */
    public LiveMultiModeEvent(boolean isUpdateSmallView,boolean isErrorCamera, List<UserInfoData.UsersBean> users,JoinLiveResultBean.DataBean.RtcInfo rtcInfo) {
        this.isUpdateSmallView=isUpdateSmallView;
        this.isErrorCamera=isErrorCamera;
        this.users=users;
        this.rtcInfo=rtcInfo;
    }

    public JoinLiveResultBean.DataBean.RtcInfo getRtcInfo() {
        return rtcInfo;
    }

    public List<UserInfoData.UsersBean> getUsers() {
        return users;
    }

    public boolean isErrorCamera() {
        return isErrorCamera;
    }

    public boolean isUpdateSmallView() {
        return isUpdateSmallView;
    }

    public void setErrorCamera(boolean errorCamera) {
        isErrorCamera = errorCamera;
    }

    public void setRtcInfo(JoinLiveResultBean.DataBean.RtcInfo rtcInfo) {
        this.rtcInfo = rtcInfo;
    }

    public void setUpdateSmallView(boolean updateSmallView) {
        isUpdateSmallView = updateSmallView;
    }

    public void setUsers(List<UserInfoData.UsersBean> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        // The text lists rtcInfo, isErrorCamera and users, but not isUpdateSmallView.
        return "LiveMultiModeEvent{" +
                "rtcInfo=" + rtcInfo +
                ", isErrorCamera=" + isErrorCamera +
                ", users=" + users +
                '}';
    }
}
