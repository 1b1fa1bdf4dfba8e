package com.fenrevo.visualcelebration;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.fenrevo.visualcelebration";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.0.14";
  // Field from build type: release
  public static final String UPDATE_URL = "http://static.appupdate.example/app/update.json";
  public static final String HOST_LIVE_URL = "https://www.portal.example/";
}
