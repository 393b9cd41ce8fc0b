/*
 * Resolves host names for OkHttp through one shared HttpDNS service. When HttpDNS has no IP, it
 * falls back to the platform resolver and moves IPv4 addresses to the front. getInstance must be
 * called with a Context before lookups run, because every lookup uses the service built in the
 * constructor.
 */
package com.i61.module.base.network.util;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements Dns {

    HttpDnsService httpdns;
    private static OkHttpDns instance;

    private static final Dns SYSTEM = Dns.SYSTEM;

    /**
     * Cached and expired IPs are enabled so that getIpByHostAsync can answer from its cache,
     * including stale entries, instead of returning nothing.
     */
    private OkHttpDns(Context context){
        httpdns = HttpDns.getService(context, "YOUR_HTTPDNS_ACCOUNT_ID", "YOUR_HTTPDNS_SECRET_KEY");
        httpdns.setLogEnabled(true);
        httpdns.setCachedIPEnabled(true);
        httpdns.setExpiredIPEnabled(true);
    }

    /**
     * Creates the instance lazily on the first call; later calls ignore the context passed in and
     * return that first instance.
     */
    public static OkHttpDns getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpDns(context);
        }
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String ip = null;
        ip = httpdns.getIpByHostAsync(hostname);

        if (ip != null) {
            // The value is an IP literal, so getAllByName parses it without another lookup and
            // returns a one-element list.
            List<InetAddress> inetAddressList = Arrays.asList(InetAddress.getAllByName(ip));
            return inetAddressList;
        } else {
            // 当HttpDns没有返回IP时使用系统Dns
            try {
                List<InetAddress> result = new ArrayList<>();//将IP重新调整排列，将IPv4放在前面

                InetAddress[] addresses = InetAddress.getAllByName(hostname);
                // Each IPv4 address is inserted at index 0, so IPv4 entries come first but in
                // reverse resolver order: [v4a, v6b, v4c] becomes [v4c, v4a, v6b].
                for (InetAddress address : addresses) {
                    if (address instanceof Inet4Address) {
                        result.add(0, address);
                    } else {
                        result.add(address);
                    }
                }
                return result;
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException =
                        new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        }

    }
}
