/*
 * Stand-in for the SensorsData analytics SDK (not served): a plain analytics service that lets the
 * app run. Events are recorded in the log (tag "SensorsData") once the SDK is started.
 */
package com.sensorsdata.analytics.android.sdk;

public class AopConstants {
    public static final String ELEMENT_ID = "$element_id";
    public static final String ELEMENT_CONTENT = "$element_content";
}
