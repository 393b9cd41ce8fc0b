/*
 * Wraps a LogProtocol with the user id, upload reason and strategy flag that LogManagerImp needs.
 * It is filled by one of four wrap methods: default, exit-live, push and record. Each method
 * returns this on success so it can be chained. The push and record methods return null on bad
 * input and leave the fields untouched.
 */
package com.i61.module.log.impl;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.i61.module.log.DLLog;
import com.i61.module.log.impl.network.BaseResp;
import com.i61.module.log.impl.push.LogPushResp;
import com.i61.module.log.utils.ExtraUtil;
import com.i61.module.log.utils.GsonUtil;

import java.util.List;

@Keep
public class WrapLogProtocol {

    private final String REASON_PUSH = "回捞触发上传";
    private final String REASON_DEFAULT = "主动上传";
    private final String REASON_EXIT_LIVE = "退出直播间";
    private final String REASON_RECORD = "检测触发上传";

    public LogProtocol logProtocol;
    @NonNull
    public String userId;
    public String uploadReason;
    /**
     * Passed to the head of the strategy chain. wrapByRecord is the only method here that sets it
     * to false.
     */
    public boolean directStrategy;

    public WrapLogProtocol(@NonNull String userId) {
        this.userId = userId;
    }

    /**
     * 从推送消息中提取JSON数据，丢弃第一个'{'之前的内容
     * @param pushMessage 推送消息
     * @return 提取的JSON字符串
     */
    private static String extractLogJsonFromPush(String pushMessage) {

        if (pushMessage == null) {
            return null;
        }

        // Trimmed first, so leading whitespace before a JSON object does not count as extra text.
        String trimmed = pushMessage.trim();

        if (trimmed.startsWith("{")) {
            return trimmed;
        }

        int jsonStart = trimmed.indexOf('{');
        if (jsonStart >= 0) {
            // Only the text before the first '{' is dropped, and anything after the JSON is kept.
            // For example, "tag:{...}" gives "{...}".
            return trimmed.substring(jsonStart);
        }

        return null;
    }


    /**
     * 允许用户采用默认方式配置上传参数
     */
    public WrapLogProtocol wrapByDefault(int cacheDays) {
        this.directStrategy = true;
        this.uploadReason = REASON_DEFAULT;
        logProtocol = new LogProtocol();
        // The range runs from cacheDays before today to today, as given by ExtraUtil.
        // wrapByExitLive builds the same range and differs only in its reason.
        logProtocol.logDateStart = ExtraUtil.getBeforeDay(cacheDays);
        logProtocol.logDateEnd = ExtraUtil.getToday();
        return this;
    }

    /**
     * 退出直播间使用
     */
    public WrapLogProtocol wrapByExitLive(int cacheDays) {
        this.directStrategy = true;
        this.uploadReason = REASON_EXIT_LIVE;
        logProtocol = new LogProtocol();
        logProtocol.logDateStart = ExtraUtil.getBeforeDay(cacheDays);
        logProtocol.logDateEnd = ExtraUtil.getToday();
        return this;
    }

    /**
     * 允许用户使用推送协议上传
     */
    public WrapLogProtocol wrapByPush(String resp) {
        if (TextUtils.isEmpty(resp)) {
            DLLog.w("WrapLogProtocol", "wrapByPush: protocol为空");
            // Returns null here and on each later failure, so callers must check the result before
            // uploading.
            return null;
        }

        // 提取JSON数据
        String logJson = extractLogJsonFromPush(resp);
        if (TextUtils.isEmpty(logJson)) {
            DLLog.w("WrapLogProtocol", "wrapByPush: 无法从消息中提取JSON - " + resp);
            return null;
        }

        // A JSON parse that yields null, or a response without a log object, is rejected below.
        LogPushResp pushResp = GsonUtil.fromJson(logJson, LogPushResp.class);
        if (pushResp == null) {
            DLLog.w("WrapLogProtocol", "wrapByPush: 解析LogPushResp失败");
            return null;
        }

        if (pushResp.getLog() == null) {
            DLLog.w("WrapLogProtocol", "wrapByPush: LogProtocol为空");
            return null;
        }

        this.directStrategy = true;
        this.uploadReason = REASON_PUSH;
        // The push's own date range, ids and user id are taken as they are; the dates are checked
        // later, in performUpload or uploadTodayLog.
        logProtocol = pushResp.getLog();
        DLLog.i("WrapLogProtocol", "wrapByPush: 解析成功 - " + logProtocol.toString());
        return this;
    }

    /**
     * 使用日志记录检测结果中的第一条配置上传参数
     */
    public WrapLogProtocol wrapByRecord(BaseResp<List<LogProtocol>> listBaseResp) {
        if (listBaseResp == null || listBaseResp.data == null || listBaseResp.data.isEmpty()) {
            return null;
        }
        this.directStrategy = false;
        this.uploadReason = REASON_RECORD;
        // Only the first record is used, and any others in the list are ignored until a later
        // check.
        logProtocol = listBaseResp.data.get(0);
        return this;
    }

}
