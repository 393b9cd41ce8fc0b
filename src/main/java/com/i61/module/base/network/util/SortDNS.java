/*
 * Resolves host names for OkHttp with the platform resolver only, then reorders the results so
 * IPv4 addresses come before IPv6 ones, as the OkHttpDns fallback does.
 */
package com.i61.module.base.network.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class SortDNS implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A null hostname fails as UnknownHostException before it reaches getAllByName.
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            List<InetAddress> result = new ArrayList<>();//将IP重新调整排列，将IPv4放在前面

            InetAddress[] addresses = InetAddress.getAllByName(hostname);
            // Inserting IPv4 addresses at index 0 reverses their relative order, while IPv6
            // addresses keep theirs.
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
