package com.i61.module.log;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.i61.module.log";
  public static final String BUILD_TYPE = "preprod";
  public static final String LOG_BASE_URL = "https://log-preprod.example";
  public static final String LOG_DEV = "https://log-dev.example";
  public static final String LOG_TEST = "https://log-test.example";
  public static final String LOG_PREPROD = "https://log-preprod.example";
  public static final String LOG_PROD = "https://log.example";
}
