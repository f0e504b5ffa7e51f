package com.dalterio.module.floatwindow.tracker;

/**
 * The more item shows a dot while any item listed under it has one.
 */
public class MoreTracker {
    public static boolean giftDotVisible;
    public static boolean serviceDotVisible;
    public static boolean messageDotVisible;

    public static boolean getDotState() {
        return giftDotVisible || serviceDotVisible || messageDotVisible;
    }
}
