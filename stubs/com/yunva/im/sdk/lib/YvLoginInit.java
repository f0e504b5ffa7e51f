// Stand-in for the voice-chat SDK's start (outside code that can't be had): it logs the app id.
package com.yunva.im.sdk.lib;

import android.app.Application;
import android.util.Log;

public class YvLoginInit {

	public static void initApplicationOnCreate(Application application, String appId) {
		Log.i("YvLoginInit", "voice chat started for app id " + appId);
	}
}
