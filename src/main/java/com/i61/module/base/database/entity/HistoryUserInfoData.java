package com.i61.module.base.database.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class HistoryUserInfoData {

    public HistoryUserInfoData(String account, String userInfoDataJson) {
        this.account = account;
        this.userInfoDataJson = userInfoDataJson;
        this.recordTimeStamp = System.currentTimeMillis();
    }

    @Id(autoincrement = false)
    String account; // 用户账号

    String userInfoDataJson; // 用户信息实体的 JSON 格式字符串;

    long recordTimeStamp; // 记录时间

    public String getAccount() {
        return account;
    }

    public long getRecordTimeStamp() {
        return recordTimeStamp;
    }

    public String getUserInfoDataJson() {
        return userInfoDataJson;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setRecordTimeStamp(long recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    public void setUserInfoDataJson(String userInfoDataJson) {
        this.userInfoDataJson = userInfoDataJson;
    }

    @Generated(hash = 359319402)
    public HistoryUserInfoData(String account, String userInfoDataJson,
            long recordTimeStamp) {
        this.account = account;
        this.userInfoDataJson = userInfoDataJson;
        this.recordTimeStamp = recordTimeStamp;
    }

    @Generated(hash = 1961072577)
    public HistoryUserInfoData() {
    }
}
