package com.galvovex.zsykpatientapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  // Fields from default config.
  public static final String APPLICATION_ID = "com.galvovex.zsykpatientapp";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.4.2";
  // Fields from build type: release
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  // Fields from product flavor: anzhi
  public static final String FLAVOR = "anzhi";
}
