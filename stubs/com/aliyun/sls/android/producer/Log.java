/*
 * Stand-in for the Aliyun SLS Android producer's Log (not served): one log record, a set of key/value contents.
 */
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {

    final Map<String, String> contents = new LinkedHashMap<>();
    final long time = System.currentTimeMillis() / 1000;

    public void putContent(String key, String value) {
        contents.put(key, value);
    }
}
