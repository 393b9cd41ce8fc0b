package com.i61.module.log.impl.network.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class NosensitiveRsp {
    /**
     * Kept as an int rather than a boolean; callers decide which values mean enabled.
     */
    private int enable;
    private String logstore;
    private String project;
    private String endPoint;
    private List<String> logLevel;
    private BlackList blackList;
    private BlackBrand blackBrand;

    public BlackBrand getBlackBrand() {
        return blackBrand;
    }

    public BlackList getBlackList() {
        return blackList;
    }

    public int getEnable() {
        return enable;
    }

    public String getEndPoint() {
        if (endPoint != null && !endPoint.startsWith("https://")) {
            return "https://" + endPoint;
        }
        return endPoint;
    }

    public List<String> getLogLevel() {
        return logLevel;
    }

    public String getLogstore() {
        return logstore;
    }

    public String getProject() {
        return project;
    }

    public void setBlackBrand(BlackBrand blackBrand) {
        this.blackBrand = blackBrand;
    }

    public void setBlackList(BlackList blackList) {
        this.blackList = blackList;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setLogLevel(List<String> logLevel) {
        this.logLevel = logLevel;
    }

    public void setLogstore(String logstore) {
        this.logstore = logstore;
    }

    public void setProject(String project) {
        this.project = project;
    }

    /**
     * Prints the raw stored endPoint, so the printed value can differ from what getEndPoint
     * returns.
     */
    @Override
    public String toString() {
        return "NosensitiveRsp{" +
                "enable=" + enable +
                ", logstore='" + logstore + '\'' +
                ", project='" + project + '\'' +
                ", endPoint='" + endPoint + '\'' +
                ", logLevel=" + logLevel +
                ", blackList=" + blackList +
                ", blackBrand=" + blackBrand +
                '}';
    }
}
