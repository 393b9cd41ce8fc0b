/*
 * Stand-in for Aliyun HTTPDNS (not served): one service per process.
 */
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {
    private static HttpDnsService service;

    /**
     * The account and key are ignored, and no HTTPDNS server is asked.
     */
    public static synchronized HttpDnsService getService(Context context, String accountId, String secretKey) {
        if (service == null) {
            service = new HttpDnsService();
        }
        return service;
    }
}
