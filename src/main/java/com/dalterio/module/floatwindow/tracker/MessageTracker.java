/*
 * One static dot flag, set from outside; getDotState returns its current value.
 */
package com.dalterio.module.floatwindow.tracker;

public class MessageTracker {
    public static boolean dotVisible;

    public static boolean getDotState() {
        return dotVisible;
    }
}
