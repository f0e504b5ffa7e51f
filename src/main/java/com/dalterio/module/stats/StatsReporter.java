package com.dalterio.module.stats;

import android.content.Context;
import android.util.Log;

/**
 * Writes stats events to the log; the SDK's stats server is not part of this project.
 */
public class StatsReporter {

    public static void report(Context context, String event) {
        Log.i("StatsReporter", event);
    }
}
