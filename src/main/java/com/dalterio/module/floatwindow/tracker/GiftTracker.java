/*
 * Keeps a static, freely writable dot flag, and getDotState just returns it.
 */
package com.dalterio.module.floatwindow.tracker;

public class GiftTracker {
    public static boolean dotVisible;

    public static boolean getDotState() {
        return dotVisible;
    }
}
