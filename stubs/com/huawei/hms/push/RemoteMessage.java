/*
 * Stand-in for Huawei HMS Push (com.huawei.hms:push, not served; a push service, so plain): a
 * message from the push server.
 */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
