/*
 * Serializable courseware sync message: an id, a url, a type code, the uid that performed the
 * operation, and a raw map of control data. equals compares all five fields, with null-safe checks
 * for url and controlData.
 */
package com.i61.draw.common.socket.entity.biz;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 课件同步
 */

public class OperateCourseWareData implements Serializable {

    /**
     * PPT 类型
     */
    public static final int COURSE_WARE_TYPE_PPT = 1;

    /**
     * 源文件 视频
     */
    public static final int COURSE_WARE_TYPE_VIDEO = 4;

    /**
     * Picture type code, alongside 1 for PPT and 4 for video. Nothing here checks the type field
     * against these three values.
     */
    public static final int COURSE_WARE_TYPE_PICTURE = 7;

    long id;
    String url;
    //课件类型
    int type;
    //翻页人
    int uid;
    //控制指令。 视频播放/暂停
    HashMap controlData;

    public HashMap getControlData() {
        return controlData;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A raw HashMap, so keys and values are untyped. For the object to serialize, every entry must
     * itself be Serializable.
     */
    public void setControlData(HashMap controlData) {
        this.controlData = controlData;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OperateCourseWareData that = (OperateCourseWareData) o;

        if (id != that.id) return false;
        if (type != that.type) return false;
        if (uid != that.uid) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        // Two nulls count as equal, so objects with id 3, type 1, uid 10 and both url and
        // controlData null are equal. Map equality compares entries, not identity.
        return controlData != null ? controlData.equals(that.controlData) : that.controlData == null;

    }

    @Override
    public String toString() {
        return "OperateCourseWareData{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", type=" + type +
                ", uid=" + uid +
                ", controlData=" + controlData +
                '}';
    }
}
