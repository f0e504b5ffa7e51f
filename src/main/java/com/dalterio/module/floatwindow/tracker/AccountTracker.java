/*
 * Holds one static dot flag that any code may set; getDotState only reads it.
 */
package com.dalterio.module.floatwindow.tracker;

public class AccountTracker {
    public static boolean dotVisible;

    public static boolean getDotState() {
        return dotVisible;
    }
}
