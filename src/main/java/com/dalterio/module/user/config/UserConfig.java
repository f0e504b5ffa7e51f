package com.dalterio.module.user.config;

public class UserConfig {
    public static boolean showPlainAccountIcon;
    /** While set, the account may not open float items. */
    public static boolean floatItemsRestricted;
}
