package com.i61.draw.common.course;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String ALIYUN_BASEURL = "https://gateway.example";

  public static final String ALIYUN_APPCODE = "draw-live";

  public static final String ALIYUN_ENDPOINT = "https://cn-shenzhen.log.aliyuncs.com";

  public static final String ALIYUN_PROJECT = "live-logs";

  public static final String ALIYUN_LOGSTORE = "live-business-log";

  public static final String LIBRARY_PACKAGE_NAME = "com.i61.draw.common.course";

  public static final String LIVE_LOGSTORE = "live-monitor-room";

  public static final String LIVE_PAYLINK = "https://pay-h5.example/livePayLink";

  public static final String SHARE_H5 = "https://share-h5.example/poster/create?";
}
