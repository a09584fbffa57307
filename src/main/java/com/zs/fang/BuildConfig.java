package com.zs.fang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zs.fang";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 212;
  public static final String VERSION_NAME = "4.9.42";
  // Fields from build type: release
  public static final String appId = "YOUR_APP_ID";
  public static final String appKey = "YOUR_APP_KEY";
  public static final String appSecret = "YOUR_APP_SECRET";
}
