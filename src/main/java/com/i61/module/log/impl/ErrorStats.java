/*
 * Pairs of constant messages and codes for five kinds of log-module failure. Each code is unique,
 * and they run in order from 10001 to 10005.
 */
package com.i61.module.log.impl;

public class ErrorStats {

    public static final String ERROR_MSG_MULTIPARTBODY = "multipartBody file no found";
    public static final int ERROR_CODE_MULTIPARTBODY = 10001;

    public static final String ERROR_MSG_UPLOAD = "upload file failed";
    public static final int ERROR_CODE_UPLOAD = 10002;

    public static final String ERROR_MSG_CHECK_LOG_RECORD = "check log record error";
    public static final int ERROR_CODE_CHECK_LOG_RECORD = 10003;

    public static final String ERROR_MSG_ZIP = "zip failed";
    public static final int ERROR_CODE_ZIP = 10004;

    public static final String ERROR_MSG_GET_CRASH_TAG = "get crash tag";
    public static final int ERROR_CODE_GET_CRASH_TAG = 10005;

}
