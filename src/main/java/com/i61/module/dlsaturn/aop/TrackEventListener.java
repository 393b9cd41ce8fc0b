/*
 * Times each phase of an OkHttp call and reports one record per call. For each call, the factory
 * returns EventListener.NONE when DLSaturnImpl filters the call or its URL contains the report
 * address; otherwise it returns a fresh listener that owns its own AopData. Each start callback
 * stores a wall-clock timestamp in a field, and the matching end callback subtracts it and writes
 * the duration into aopData. callEnd or callFailed then runs uploadLog, which adds the end time,
 * the total and response times, and the code and message from the shared NetworkInterceptor before
 * handing the record to DLSaturnNetworkManager. Every callback first checks needUpload, so traffic
 * to the report address is never timed.
 */
package com.i61.module.dlsaturn.aop;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.i61.module.dlsaturn.DLSaturnImpl;
import com.i61.module.dlsaturn.network.DLSaturnNetworkManager;
import com.i61.module.dlsaturn.utils.DLSaturnLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class TrackEventListener extends EventListener {
    /**
     * 上报接口地址，自身请求不做追踪
     */
    private static final String REPORT_URL = "http://report.tracker.example/";

    /**
     * Holds the record for the single call this instance was created for; the callbacks fill it in
     * and uploadLog sends it.
     */
    private AopData aopData;
    /**
     * The factory passes the same interceptor to every listener it creates; uploadLog reads the
     * response code and message from it at upload time.
     */
    private NetworkInterceptor networkInterceptor;

    /**
     * 连接开始时间
     */
    private long connectStartTimeStamp;
    /**
     * 安全连接 开始时间
     */
    private long secureStartTimeStamp;

    /**
     * dns 开始时间
     */
    private long dnsStartTimeStamp;

    /**
     * 请求头开始时间
     */
    private long requestHeadersStartTimeStamp;

    /**
     * 请求体开始时间
     */
    private long requestBodyStartTimeStamp;

    /**
     * 响应头开始时间
     */
    private long responseHeadersStartTimeStamp;

    /**
     * 响应体开始时间
     */
    private long responseBodyStartTimeStamp;

    /**
     * call 开始时间
     */
    private long callStartTimeStamp;


    /**
     * Builds a new AopData with an empty first argument and the context from the DLSaturnImpl
     * singleton. The uhttpdns flag is copied once here, so later changes on the interceptor do not
     * reach this record.
     */
    public TrackEventListener(NetworkInterceptor networkInterceptor) {
        this.networkInterceptor = networkInterceptor;
        this.aopData = new AopData("", DLSaturnImpl.getInstance().getContext());
        aopData.setUhttpdns(networkInterceptor.isuHttpDns());
    }

    /**
     * OkHttp calls create once per call; returning EventListener.NONE opts that call out of all
     * timing and uploading.
     */
    public static Factory factory(final NetworkInterceptor networkInterceptor) {

        return new Factory() {
            @Override
            public EventListener create(Call call) {
                // url stays empty when the call, request or URL is null. An empty url cannot
                // contain REPORT_URL, so such a call is tracked unless shouldFilter rejects it.
                String url = "";
                if (call != null
                        && call.request() != null
                        && call.request().url() != null) {
                    url = call.request().url().toString();
                }
                // The whitelist decision is delegated to DLSaturnImpl and checked before the
                // report-address test.
                if (DLSaturnImpl.getInstance().shouldFilter(call)) {
                    DLSaturnLog.i("DLSATURN_AOP", "没有命中白名单，不需要切片追踪 url: " + url);
                    return EventListener.NONE;
                }

                // 如果是自己上报接口，不用走
                if (url.contains(REPORT_URL)) {
                    DLSaturnLog.i("DLSATURN_AOP", "没有命中白名单，不需要切片追踪 url: " + url);
                    return EventListener.NONE;
                }
                DLSaturnLog.i("DLSATURN_AOP", "命中白名单，需要切片追踪网络状态 url: " + url);
                return new TrackEventListener(networkInterceptor);
            }
        };
    }

    private boolean needUpload(String url) {
        return !url.contains(REPORT_URL);
    }


    /**
     * TextUtils.isEmpty treats null and "" alike, so both land in the "no traceId" log line.
     */
    private void printResponseHeadersEndLog(String traceId, String url) {
        if (TextUtils.isEmpty(traceId)) {
            DLSaturnLog.i("DLSATURN_AOP", "responseHeadersEnd " + " url: " + url + ", 未捕获取到traceId");
        } else {
            DLSaturnLog.i("DLSATURN_AOP", "responseHeadersEnd " + " url: " + url + ", 获取到traceId: " + traceId);
        }
    }

    /**
     * OkHttp ends each call with either callEnd or callFailed, so a call gets only one upload from
     * these two paths.
     */
    @Override
    public void callFailed(Call call, IOException e) {
        super.callFailed(call, e);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "callFailed" + "->e:" + e + ", url: " + url);
        // The " Exception:" text is appended after the interceptor's message in uploadLog, which
        // makes the failure cause part of resd.
        callFinished("callFailed", call.request().url().toString(), " Exception:" + e.getMessage());
    }

    /**
     * errorInfo is passed on as the suffix for resd; callEnd passes an empty string, so only the
     * interceptor message is recorded.
     */
    private void callFinished(String callName, String url, String errorInfo) {
        if (needUpload(url)) {
            DLSaturnLog.i("DLSATURN_AOP", "callFinished " + callName + " 需要上报 url: " + url);
            uploadLog(errorInfo);
        } else {
            DLSaturnLog.i("DLSATURN_AOP", "callFinished " + "上报接口无需上报自己信息");
        }
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "callEnd" + " url: " + url);
        callFinished("callEnd", call.request().url().toString(), "");
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        // This timestamp is the base for the total time (ttt) computed in uploadLog.
        callStartTimeStamp = System.currentTimeMillis();
        aopData.setBeginTime(callStartTimeStamp);
        // Copies request details into aopData at the start, before any phase timings are written.
        fillData(call.request());
        DLSaturnLog.i("DLSATURN_AOP", "callStart" + " url:" + url);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress,
                           Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "connectEnd " + " url: " + url);
        long connectEndTimeStamp = System.currentTimeMillis();
        // E.g. connectStart at 1000 ms and connectEnd at 1045 ms gives cnt = 45. When OkHttp
        // reuses a pooled connection, neither connect callback fires and this listener never sets
        // cnt.
        long connectTime = connectEndTimeStamp - connectStartTimeStamp;
        aopData.setCnt(connectTime);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress,
                              Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        // Only logs, and no duration is stored. If OkHttp tries another route, the next
        // connectStart overwrites connectStartTimeStamp.
        DLSaturnLog.i("DLSATURN_AOP", "connectFailed" + " url: " + url);

    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "connectStart" + " url: " + url + ", inetSocketAddress: " + inetSocketAddress + "; proxy:" + proxy);
        connectStartTimeStamp = System.currentTimeMillis();
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "connectionAcquired" + " url: " + url);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "connectionReleased" + " url: " + url);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "dnsEnd" + " url:" + url + "; inetAddressList: " + inetAddressList);
        long dnsEndTimeStamp = System.currentTimeMillis();
        // Same start/end subtraction as connect. DNS callbacks do not fire for pooled connections,
        // so dnst is set only when a lookup happens.
        long dnsTime = dnsEndTimeStamp - dnsStartTimeStamp;
        aopData.setDnst(dnsTime);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "dnsStart" + " url: " + url);
        dnsStartTimeStamp = System.currentTimeMillis();
    }

    /**
     * Public pass-through that callStart uses to let AopData extract its fields from the request.
     */
    public void fillData(Request request) {
        aopData.fillData(request);
    }


    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "requestBodyEnd" + " byteCount:" + byteCount + ", url: " + url);
        long requestBodyEndTimeStamp = System.currentTimeMillis();
        long requestBodyTime = requestBodyEndTimeStamp - requestBodyStartTimeStamp;
        aopData.setReqbt(requestBodyTime);
        // Request time is header time plus body time, e.g. 3 ms + 12 ms = 15 ms. If no body is
        // sent this callback never fires, and reqt keeps the header time.
        aopData.setReqt(aopData.getReqht() + aopData.getReqbt());
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "requestBodyStart " + " url: " + url);
        // Body callbacks follow the header callbacks and fire only when the request has a body.
        requestBodyStartTimeStamp = System.currentTimeMillis();
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "requestHeadersEnd " + " url: " + url);
        long reqHeaderEndTimeStamp = System.currentTimeMillis();
        long reqHeaderTime = reqHeaderEndTimeStamp - requestHeadersStartTimeStamp;
        aopData.setReqht(reqHeaderTime);
        // reqt is also set here so that requests without a body still get a request time. At this
        // point reqbt holds whatever AopData had before any body timing, since the body callbacks
        // come later.
        aopData.setReqt(aopData.getReqht() + aopData.getReqbt());
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "requestHeadersStart" + " url: " + url);
        requestHeadersStartTimeStamp = System.currentTimeMillis();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "responseBodyEnd" + " byteCount:" + byteCount + ", url: " + url);
        long responseBodyEndTimeStamp = System.currentTimeMillis();
        long responseBodyTime = responseBodyEndTimeStamp - responseBodyStartTimeStamp;

        // resbt is combined with resht in uploadLog to give rest. resbsize takes the byte count
        // OkHttp reports for the body.
        aopData.setResbt(responseBodyTime);
        aopData.setResbsize(byteCount);
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "responseBodyStart" + " url: " + url);
        responseBodyStartTimeStamp = System.currentTimeMillis();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        // 耗时
        long responseHeaderTime = System.currentTimeMillis() - responseHeadersStartTimeStamp;

        aopData.setResht(responseHeaderTime);

        // 响应头
        Headers headers = response.headers();
        // The trace id comes only from the "sw-traceid" response header. When headers are missing
        // or empty, no traceId is set and only the "not captured" log is written.
        if (headers != null && headers.size() > 0) {
            String sw_traceid = headers.get("sw-traceid");
            if (!TextUtils.isEmpty(sw_traceid)) {
                // E.g. "abc,def" is split and "abc" is stored; a value without a comma is stored
                // as-is.
                if (sw_traceid.contains(",") && sw_traceid.length() > 1) {
                    // 多个traceID拼接的，默认只取第一个
                    String traceId = sw_traceid.split(",")[0];
                    aopData.setTraceId(traceId);
                    printResponseHeadersEndLog(traceId, call.request().url().toString());
                } else {
                    aopData.setTraceId(sw_traceid);
                    printResponseHeadersEndLog(sw_traceid, call.request().url().toString());
                }
            }else {
                printResponseHeadersEndLog(null, call.request().url().toString());
            }
        }else {
            printResponseHeadersEndLog(null, call.request().url().toString());
        }
        // reshsize records the encoded size of the response header block, taken from
        // Headers.byteCount.
        if (headers != null) {
            long reqhsize = response.headers().byteCount();
            aopData.setReshsize(reqhsize);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "responseHeadersStart" + " url: " + url);
        responseHeadersStartTimeStamp = System.currentTimeMillis();
    }


    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "secureConnectEnd " + " url: " + url);
        long secureEndTimeStamp = System.currentTimeMillis();
        long secureTime = secureEndTimeStamp - secureStartTimeStamp;
        // TLS time is recorded only when a new HTTPS connection is set up; plain HTTP and pooled
        // connections leave tls unset by this listener.
        aopData.setTls(secureTime);
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        String url = call.request().url().toString();
        if (!needUpload(url)) return;
        DLSaturnLog.i("DLSATURN_AOP", "secureConnectStart " + " url: " + url);
        secureStartTimeStamp = System.currentTimeMillis();
    }


    /**
     * Runs from callFinished when the call ends. E.g. callStart at 10000 ms and an end at 10250 ms
     * give ttt = 250; resht 40 plus resbt 60 give rest = 100.
     */
    private void uploadLog(String exception) {
        long callEndTimeStamp = System.currentTimeMillis();
        aopData.setEndTime(callEndTimeStamp);
        long totalTime = callEndTimeStamp - callStartTimeStamp;
        aopData.setTtt(totalTime);
        aopData.setRest(aopData.getResht() + aopData.getResbt());
        // Code and message are read from the shared interceptor at this moment, not captured per
        // call earlier.
        aopData.setResponseCode(networkInterceptor.getCode());
        aopData.setResd(networkInterceptor.getMessage() + exception);
        // Hands the filled record to the network manager for sending; the report URL's own
        // callbacks return early, so this upload request is not tracked again.
        DLSaturnNetworkManager.getInstance().uploadLog(aopData);
    }

}
