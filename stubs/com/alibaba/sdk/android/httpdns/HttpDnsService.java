/*
 * Stand-in for Aliyun HTTPDNS (not served): resolves host names through the system resolver in the
 * background and hands out the cached IPv4 address.
 */
package com.alibaba.sdk.android.httpdns;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDnsService {
    private final Map<String, String> cache = new ConcurrentHashMap<>();
    private final Map<String, Boolean> resolving = new ConcurrentHashMap<>();

    HttpDnsService() {
    }

    public void setLogEnabled(boolean enabled) {
    }

    /**
     * Does nothing: entries here live only in memory and never expire, so neither switch changes
     * the lookups.
     */
    public void setCachedIPEnabled(boolean enabled) {
    }

    public void setExpiredIPEnabled(boolean enabled) {
    }

    /** The cached address of the host, or null while it is not resolved yet (a lookup starts). */
    public String getIpByHostAsync(String host) {
        String ip = cache.get(host);
        if (ip == null && resolving.putIfAbsent(host, Boolean.TRUE) == null) {
            Thread thread = new Thread(() -> {
                try {
                    for (InetAddress address : InetAddress.getAllByName(host)) {
                        if (address instanceof Inet4Address) {
                            cache.put(host, address.getHostAddress());
                            break;
                        }
                    }
                } catch (Exception ignored) {
                } finally {
                    resolving.remove(host);
                }
            }, "httpdns-" + host);
            thread.setDaemon(true);
            thread.start();
        }
        return ip;
    }
}
