package com.i61.module.base.database.entity;

import android.text.TextUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.Calendar;

@Entity
public class HistoryAccount {

    public HistoryAccount() {
        this.recordTimeStamp = System.currentTimeMillis();
        // 有效期 6 个月
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MONTH,6);
        this.expireTimeStamp = now.getTimeInMillis();
    }

    @Id(autoincrement = false)
    String account; // 账号
    String avatarUrl; // 用户头像
    String nickName; // 用户昵称
    String pws; // 用户密码
    String areaCode; // 区号，国内为 "+86"

    long expireTimeStamp; // 过期时间
    long recordTimeStamp; // 记录时间

    @Generated(hash = 1225852298)
    public HistoryAccount(String account, String avatarUrl, String nickName,
            String pws, String areaCode, long expireTimeStamp,
            long recordTimeStamp) {
        this.account = account;
        this.avatarUrl = avatarUrl;
        this.nickName = nickName;
        this.pws = pws;
        this.areaCode = areaCode;
        this.expireTimeStamp = expireTimeStamp;
        this.recordTimeStamp = recordTimeStamp;
    }

    public String getAccount() {
        return account;
    }

    public String getAreaCode() {
        if (areaCode == null || areaCode.isEmpty()) {
            return "+86";
        } else {
            return areaCode;
        }
    }

    public String getAreaCodeWithOutPlus() {
        return getAreaCode().replace("+","");
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getExpireTimeStamp() {
        return expireTimeStamp;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPws() {
        return pws;
    }

    public String getPwsPlaceholder() {
        if (!TextUtils.isEmpty(pws)) {
            return pws.substring(0,6);
        } else {
            return "";
        }
     }

    public long getRecordTimeStamp() {
        return recordTimeStamp;
    }

    public boolean isExpire() {
        return System.currentTimeMillis() > expireTimeStamp;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setExpireTimeStamp(long expireTimeStamp) {
        this.expireTimeStamp = expireTimeStamp;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPws(String pws) {
        this.pws = pws;
    }

    public void setRecordTimeStamp(long recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }
}
