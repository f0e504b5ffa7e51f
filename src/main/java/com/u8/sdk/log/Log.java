package com.u8.sdk.log;

import android.content.Context;

/**
 * The SDK's log, open from the application's start to its end.
 */
public class Log {

	public static void init(Context context) {
		android.util.Log.i("U8SDK", "log started for " + context.getPackageName());
	}

	public static void destory() {
		android.util.Log.i("U8SDK", "log stopped");
	}
}
