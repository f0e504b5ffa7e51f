// Stand-in for the push SDK's logger (outside code that can't be had): writes to android.util.Log.
package com.tencent.android.tpush.a;

import android.util.Log;

public class a {

	public static void h(String tag, String message) {
		Log.i(tag, message);
	}
}
