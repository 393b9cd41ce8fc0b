/*
 * Holds the upload parameters: the date range, the notify record ids and a user id. It is filled
 * from parsed push messages and from record-check responses; @Keep keeps its fields from being
 * removed or renamed.
 */
package com.i61.module.log.impl;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Arrays;

@Keep
public class LogProtocol {

    public int[] notifyRecordIdArray;
    public String logDateStart;
    public String logDateEnd;
    public String userId;

    @NonNull
    @Override
    public String toString() {
        // A null array is printed as "null", because Arrays.toString accepts null.
        return "notifyRecordIdArray:" + Arrays.toString(notifyRecordIdArray) + ";"
                + "logDateStart:" + logDateStart + ";"
                + "logDateEnd:" + logDateEnd + ";"
                + "userId:" + userId;
    }
}
