/*
 * Formats behaviour events into one log line, but only after initTalkingData has run once; until
 * then every log or log2 call is dropped. log joins the event id and label with a slash, log2 uses
 * the event id alone, and both pass the key/value arguments to record.
 */
package com.i61.module.base.util;

import android.content.Context;

import com.i61.module.log.LogUtil;

/**
 * Page and click events for the behaviour log (event id, label and key/value pairs); they are
 * written to the app log under the tag "TCAgent".
 */
public class TCAgentUtil {
    private static final String TAG = "TCAgent";
    private static boolean initialized;

    public static void initTalkingData(Context context) {
        initialized = true;
    }

    public static void log(Context context, String eventId, String label, String... keyValues) {
        record(eventId + "/" + label, keyValues);
    }

    public static void log2(Context context, String eventId, String... keyValues) {
        record(eventId, keyValues);
    }

    private static void record(String event, String[] keyValues) {
        if (!initialized) {
            return;
        }
        StringBuilder sb = new StringBuilder(event);
        // Pairs are read two at a time, so a trailing key without a value is dropped: log2(ctx,
        // "tap", "a", "1", "b") gives "tap {a=1}".
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            sb.append(i == 0 ? " {" : ", ").append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        if (keyValues.length > 1) {
            sb.append('}');
        }
        LogUtil.i(TAG, sb.toString());
    }
}
