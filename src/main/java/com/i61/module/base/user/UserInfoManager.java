/*
 * Keeps the logged-in user's data in memory in a process-wide singleton. The data is saved as Gson
 * JSON under USER_INFO_KEY in SharedPreferencesUtil and also added to a history table in the
 * database. The constructor reloads the saved JSON, so the user survives restarts.
 * saveOrUpdateUserInfo and deleteUserInfo change memory and preferences together and report to the
 * statistics tracker. A null user means a visitor, which drives login routing. Area code, area
 * name and the channel-hide flag are separate preference values.
 */
package com.i61.module.base.user;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.i61.module.base.BaseManager;
import com.i61.module.base.database.DataBaseUtil;
import com.i61.module.base.database.GreenDaoOrmDataBase;
import com.i61.module.base.database.entity.HistoryAccount;
import com.i61.module.base.database.entity.HistoryUserInfoData;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.BuglyUtil;
import com.i61.module.base.util.HistoryUserInfoDataUtil;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;

public class UserInfoManager {

    private final String TAG = "UserInfoManager";
    private static UserInfoManager mInstance;
    public final String USER_INFO_KEY = "KEY_USER";
    private Gson mGson;
    /**
     * Null means no user is logged in; getUserInfo returns this field directly.
     */
    private UserInfoData mUserData;
    public static final String ROUTER_URL = "router_url";
    public static String SP_AREA_CODE = "areaCode";
    public static String SP_AREA_NAME = "areaName";
    public static String SP_IS_HIDE_CHANNEL = "isHideChannel";
    private SharedPreferencesUtil spInstance;

    private UserInfoManager() {
        spInstance = SharedPreferencesUtil.getInstance();
        mGson = new Gson();
        syncUserDate();
    }

    /**
     * Double-checked locking builds the instance once, and that first construction also loads any
     * saved user.
     */
    public static UserInfoManager getInstance() {
        if (mInstance == null) {
            synchronized (UserInfoManager.class) {
                if (mInstance == null) {
                    mInstance = new UserInfoManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Maps studentType to a label, registers the label as a dynamic statistics super-property and
     * saves it as USER_INFO_LAST_TYPE for logout reporting. Type 1 is a formal student and type 3
     * a new registration. Type 2 splits by subStudentType into a trial with or without a scheduled
     * class. Other types change nothing.
     */
    private static void initStudentStyle(UserInfoData userInfoData) {
        if (userInfoData != null) {
            if (userInfoData.getStudentType() == 1) {
                StatisticManager.Companion.getInstance().registerDynamicSuperProperties("正式课学员", true,
                        "正式课学员");
                SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "正式课学员");
            } else if (userInfoData.getStudentType() == 3) {
                StatisticManager.Companion.getInstance().registerDynamicSuperProperties("新注册用户", true,
                        "新注册用户");
                SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "新注册用户");
            } else if (userInfoData.getStudentType() == 2) {
                if (userInfoData.getSubStudentType() == UserInfoData.ExperienceTypeScheduledClass) {
                    StatisticManager.Companion.getInstance().registerDynamicSuperProperties("体验课已约课", true,
                            "体验课已约课");
                    SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "体验课已约课");
                } else {
                    StatisticManager.Companion.getInstance().registerDynamicSuperProperties("体验课未约课", true,
                            "体验课未约课");
                    SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "体验课未约课");
                }
            }
        }
    }

    /**
     * With no user, starts the to activity; otherwise it refreshes the student-type property and
     * starts the from activity. Both intents carry routerStr under ROUTER_URL.
     */
    public static void isGo2Login(Context context, Class to, Class from, String routerStr) {
        if (UserInfoManager.getInstance().getUserInfo() == null) {
            Intent intent = new Intent(context, to);
            intent.putExtra(ROUTER_URL, routerStr);
            context.startActivity(intent);
        } else {
            initStudentStyle(UserInfoManager.getInstance().getUserInfo());
            Intent intent = new Intent(context, from);
            intent.putExtra(ROUTER_URL, routerStr);
            context.startActivity(intent);
        }
    }


    /**
     * 数据存储到数据库
     */
    private void saveUserInfoToDb(String account, String userDataJson) {
        // Database failures are caught and printed, so the preference save already made is kept.
        try {
            HistoryUserInfoData historyUserInfoData = new HistoryUserInfoData(account, userDataJson);
            DataBaseUtil.getInstance().insert(historyUserInfoData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only from the constructor: it parses any saved JSON into mUserData, sends the user ID
     * to crash reporting and records a statistics login with the UID.
     */
    private void syncUserDate() {
        if (spInstance != null && spInstance.exists(USER_INFO_KEY)) {
            mUserData = mGson.fromJson(spInstance.getString(USER_INFO_KEY), UserInfoData.class);
            BuglyUtil.setUser(mUserData.getUserId());
            if (StatisticManager.Companion.getInstance(BaseManager.getInstance().getApplication()) != null) {
                StatisticManager.Companion.getInstance(BaseManager.getInstance().getApplication()).recordingLogin(String.valueOf(mUserData.getUid()));
            }
        }
    }

    /**
     * 是否是新用户
     */
    public boolean checkIsNewRegistration() {//true 为新用户
        // Only studentType 3 counts, and a visitor returns false, unlike the next method.
        if (mUserData != null && mUserData.getStudentType() == 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 未登录、新注册用户或未约课的体验用户时返回true
     */
    public boolean checkIsNewRegistrationOrUnSubExperience() {
        // A visitor counts here and returns true.
        if (mUserData == null) {
            return true;
        } else if ((mUserData.getStudentType() == 2
                && mUserData.getSubStudentType() == UserInfoData.ExperienceTypeUnscheduledClass)
                || mUserData.getStudentType() == 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * <b>func: 清除用户信息</b><br>
     */
    public void deleteUserInfo() {
        LogUtil.i("DELETE_USER_INFO", "deleteUserInfo(),清空用户信息");
        // Clears the stored JSON and the memory copy, then reports a logout with the last saved
        // type label. If no label was saved, it reports the visitor label instead.
        spInstance.remove(USER_INFO_KEY);
        mUserData = null;
        StatisticManager.Companion.getInstance().recordingLogout(SharedPreferencesUtil.getInstance().getString("USER_INFO_LAST_TYPE", "游客"));
    }

    /**
     * 用户是否为访客
     */
    public boolean isVisitorUser() {
        return getUserInfo() == null ? true : false;
    }

    /**
     * <b>func: 获取用户信息，如果无登录，直接返回null</b><br>
     */
    public UserInfoData getUserInfo() {
        return mUserData;
    }

    /**
     * 获取去掉加号的区号
     */
    public String getAreaCodeWithOutPlus() {
        // Removes every plus sign, so the default "+86" becomes "86".
        return getAreaCode().replace("+", "");
    }

    public String getAreaCode() {
        return SharedPreferencesUtil.getInstance().getString(SP_AREA_CODE, "+86");
    }

    public void setAreaCode(String areaCode) {
        SharedPreferencesUtil.getInstance().putString(SP_AREA_CODE, areaCode);
    }

    public String getAreaName() {
        return SharedPreferencesUtil.getInstance().getString(SP_AREA_NAME, "中国大陆");
    }

    public void setAreaName(String areaName) {
        SharedPreferencesUtil.getInstance().putString(SP_AREA_NAME, areaName);
    }

    /*设置是否隐藏渠道*/
    public void setIsHideChannel(boolean isHideChannel) {
        SharedPreferencesUtil.getInstance().putBoolean(SP_IS_HIDE_CHANNEL, isHideChannel);
    }

    /*获取渠道隐藏开关*/
    public Boolean getIsHideChannel() {
        // Returns false when the flag was never set.
        return SharedPreferencesUtil.getInstance().getBoolean(SP_IS_HIDE_CHANNEL, false);
    }

    /**
     * 更新近期登录的账号
     */
    public void refreshHistoryAccount(String account) {
        try {
            // Only an existing history account gets a new timestamp; an unknown account is
            // ignored, and errors are printed rather than thrown.
            HistoryAccount historyAccount = HistoryUserInfoDataUtil.findHistoryAccount(account);
            if (historyAccount != null) {
                historyAccount.setRecordTimeStamp(System.currentTimeMillis());
                GreenDaoOrmDataBase.getInstance().getDaoSession().getHistoryAccountDao().insertOrReplace(historyAccount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates memory first, then preferences, then database history. userInfoData must be non-null
     * because its account and IDs are read.
     */
    public void saveOrUpdateUserInfo(UserInfoData userInfoData) {
        mUserData = userInfoData;
        String userDataJson = mGson.toJson(userInfoData);
        spInstance.putString(USER_INFO_KEY, userDataJson);
        saveUserInfoToDb(userInfoData.getAccount(), userDataJson);
        BuglyUtil.setUser(mUserData.getUserId());
        // Every save records a statistics login with the UID, so repeated updates report the login
        // again.
        StatisticManager.Companion.getInstance(BaseManager.getInstance().getApplication()).recordingLogin(String.valueOf(mUserData.getUid()));
    }
}
