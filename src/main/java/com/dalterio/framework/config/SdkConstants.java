package com.dalterio.framework.config;

public class SdkConstants {
    /**
     * Web page types (float item names) whose web view is destroyed when the side menu leaves them.
     */
    public static final String DISPOSABLE_WEB_TYPE = "kf_display";
    public static final String DISPOSABLE_WEB_TYPE_ALT = "lt_display";
}
