/*
 * Collects one network call's record. The constructor takes the URL plus app identity: the package
 * name from the Context, app version and user id from the DLSaturnImpl singleton, and the platform
 * from DLSaturnUtils. fillData later replaces the URL and adds the method from the OkHttp request.
 * The setters then fill the flag, times, sizes, status code, resd and traceId one by one. Besides
 * the URL, only reqht, reqbt, resht and resbt can be read back; every other field is only written
 * here. @Keep retains the class and its members through code shrinking.
 */
package com.i61.module.dlsaturn.aop;

import android.content.Context;

import androidx.annotation.Keep;

import com.i61.module.dlsaturn.DLSaturnImpl;
import com.i61.module.dlsaturn.utils.DLSaturnUtils;

import okhttp3.Request;

/**
 * 一次网络请求的切片数据，字段名即上报的 JSON 键；耗时单位毫秒
 */
@Keep
public class AopData {
    private String url;
    private String method;
    private String appId;
    private String appVersion;
    private String platform;
    private String userId;
    private boolean uhttpdns;
    private long beginTime;
    private long endTime;
    /** 总耗时 */
    private long ttt;
    /** dns 耗时 */
    private long dnst;
    /** 连接耗时 */
    private long cnt;
    /** 安全连接耗时 */
    private long tls;
    /** 请求头、请求体、请求耗时 */
    private long reqht;
    private long reqbt;
    private long reqt;
    /** 响应头、响应体、响应耗时 */
    private long resht;
    private long resbt;
    private long rest;
    private long reshsize;
    private long resbsize;
    /**
     * Like every primitive field here, this stays 0 or false until its setter runs; the strings
     * stay null.
     */
    private int responseCode;
    /** 响应说明及异常 */
    private String resd;
    private String traceId;

    /**
     * DLSaturnImpl must be usable when this runs, because app version and user id are copied once
     * here; a later change of user id does not reach this record.
     */
    public AopData(String url, Context context) {
        this.url = url;
        this.appId = context.getPackageName();
        this.appVersion = DLSaturnImpl.getInstance().getAppVersion();
        this.platform = DLSaturnUtils.getPlatForm();
        this.userId = DLSaturnImpl.getInstance().getUserId();
    }

    /**
     * The url given to the constructor is overwritten here with the request's full URL string,
     * query included.
     */
    public void fillData(Request request) {
        url = request.url().toString();
        method = request.method();
    }

    public String getUrl() {
        return url;
    }

    public void setUhttpdns(boolean uhttpdns) {
        this.uhttpdns = uhttpdns;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTtt(long ttt) {
        this.ttt = ttt;
    }

    public void setDnst(long dnst) {
        this.dnst = dnst;
    }

    public void setCnt(long cnt) {
        this.cnt = cnt;
    }

    public void setTls(long tls) {
        this.tls = tls;
    }

    public long getReqht() {
        return reqht;
    }

    public void setReqht(long reqht) {
        this.reqht = reqht;
    }

    public long getReqbt() {
        return reqbt;
    }

    public void setReqbt(long reqbt) {
        this.reqbt = reqbt;
    }

    public void setReqt(long reqt) {
        this.reqt = reqt;
    }

    public long getResht() {
        return resht;
    }

    public void setResht(long resht) {
        this.resht = resht;
    }

    public long getResbt() {
        return resbt;
    }

    public void setResbt(long resbt) {
        this.resbt = resbt;
    }

    public void setRest(long rest) {
        this.rest = rest;
    }

    public void setReshsize(long reshsize) {
        this.reshsize = reshsize;
    }

    public void setResbsize(long resbsize) {
        this.resbsize = resbsize;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResd(String resd) {
        this.resd = resd;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
