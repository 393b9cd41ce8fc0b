/*
 * Fixed catalogue of 14 log events, each giving an event name, dirPath, logTag and topic string;
 * in every column but logTag, no two constants share a value.
 */
package com.i61.module.base.monitor.sdk

/**
 * description：阿里SDK日志类型
 */
enum class AliyunLogSdkTypeEnum (val event : String, val dirPath : String, val logTag : String, val topic : String){

    /**
     * START_UP's topic, app_startUp, differs in case and form from its dirPath, startup.
     */
    START_UP(event = "appStartup", dirPath = "startup", logTag = "tagStartUp", topic = "app_startUp"),

    /**
     * The eight constants from here through COURSE_RESOURCE_LOAD all share logTag
     * COURSE_BASE_INDICATOR, so logTag alone cannot tell them apart; event, dirPath and topic can.
     */
    SOCKET_CONNECT(event = "socketConnect", dirPath = "socketConnect", logTag = "COURSE_BASE_INDICATOR", topic = "socket_Connect"),

    STUDENT_SOCKET_RECEIVE(event = "studentSocketReceive", dirPath = "studentSocketReceive", logTag = "COURSE_BASE_INDICATOR" , topic = "student_Socket_Receive"),

    JOIN_ROOM(event = "joinRoom", dirPath = "joinRoom", logTag = "COURSE_BASE_INDICATOR" , topic = "join_Room"),

    LEAVE_ROOM(event = "leaveRoom", dirPath = "leaveRoom", logTag = "COURSE_BASE_INDICATOR" , topic = "leave_Room"),

    USER_ACTION(event = "userAction", dirPath = "userAction", logTag = "COURSE_BASE_INDICATOR" , topic = "user_Action"),

    JOIN_ROOM_API(event = "joinRoomAPI", dirPath = "joinRoomAPI", logTag = "COURSE_BASE_INDICATOR", topic = "join_Room_API"),

    COURSE_RESOURCE_DOWNLOAD(event = "courseResourceDownload", dirPath = "courseResourceDownload", logTag = "COURSE_BASE_INDICATOR", topic = "courseResource_Download"),

    COURSE_RESOURCE_LOAD(event = "courseResourceLoad", dirPath = "courseResourceLoad", logTag = "COURSE_BASE_INDICATOR", topic = "courseResource_Load"),

    WX_SHARE(event = "wxShare", dirPath = "wxShare", logTag = "SHARE", topic = "wxShare"),

    /**
     * From here on, event is capitalised, unlike the earlier constants, while dirPath, logTag and
     * topic repeat one lower-camel string.
     */
    APP_LAUNCH(event = "AppLaunch", dirPath = "appLaunch", logTag = "appLaunch", topic = "appLaunch"),

    APP_MEMORY(event = "AppMemory", dirPath = "appMemory", logTag = "appMemory", topic = "appMemory"),

    APP_CPU(event = "AppCPU", dirPath = "appCPU", logTag = "appCPU", topic = "appCPU"),

    LIVE_ORIENTATION(event = "LiveOrientation", dirPath = "liveOrientation", logTag = "liveOrientation", topic = "liveOrientation"),
}
