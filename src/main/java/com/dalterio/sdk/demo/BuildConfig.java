package com.dalterio.sdk.demo;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final String APPLICATION_ID = "com.dalterio.sdk.demo";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 512;
    public static final String VERSION_NAME = "5.1.2";
    // Fields from build type: release
    public static final boolean DEBUG_STATUS = true;
}
