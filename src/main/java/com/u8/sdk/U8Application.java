/*
 * Application subclass that lets BaiduGameApplication handle each lifecycle event first, then
 * passes attach, configuration change, create and terminate to U8SDK.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.dalterio.msdk.platform.BaiduGameApplication;
import com.u8.sdk.log.Log;
import com.yunva.im.sdk.lib.YvLoginInit;

public class U8Application extends BaiduGameApplication {

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		
		// Runs before Log.init and U8SDK so classes in secondary dex files can load from then on.
		MultiDex.install(this);
		
		Log.init(base);
		// U8SDK receives both this application and the base context.
		U8SDK.getInstance().onAppAttachBaseContext(this, base);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		U8SDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		U8SDK.getInstance().onAppCreate(this);

        YvLoginInit.initApplicationOnCreate(this,  "YOUR_YUNVA_APP_ID");

	}




	@Override
	public void onTerminate() {
		U8SDK.getInstance().onTerminate();
		Log.destory();
	}

}
