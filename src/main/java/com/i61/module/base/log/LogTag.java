/*
 * String constants used as log tags, grouped in one interface so any class can refer to them as
 * LogTag members; the values differ in case and form, so code matching tags must use these exact
 * strings.
 */
package com.i61.module.base.log;

public interface LogTag {
    String SIO = "SIO";
    String NETWORK = "net";
    String APPINFO = "appInfo";
    String JVERIFICATION = "JVerification";
    String SHARE = "SHARE";
    String WEB_JS_INTERFACE = "js";
    String ACTIVITY_LIFECYCLE="lifecycle";
    String BIZ = "BIZ";
    String CMS="cms";
    String HTTPDNS = "HTTPDNS";
    String START_UP = "tagStartUp";
    String AGORA = "AGORA";
    //删除用户信息
    String DELETE_USER_INFO = "DELETE_USER_INFO";
    String COURSE_DOWNLOAD = "course_download";
    String COURSE_INTERACTION = "course_interact";
    String COURSE_BASE_INDICATOR = "COURSE_BASE_INDICATOR";
    String COURSE_WARE_DOWNLOAD="COURSE_WARE_DOWNLOAD";


}
