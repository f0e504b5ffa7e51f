/*
 * Holds a single static dot flag; getDotState reads it without changing it.
 */
package com.dalterio.module.floatwindow.tracker;

public class ServiceTracker {
    public static boolean dotVisible;

    public static boolean getDotState() {
        return dotVisible;
    }
}
