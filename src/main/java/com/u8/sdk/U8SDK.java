/*
 * Keeps one shared instance that stores the game activity, the parameters read from assets, one
 * event listener and one activity callback. The event methods pass each login, logout or result to
 * the listener, and the lifecycle methods pass each call to the callback. Either kind of call is
 * dropped when its target has not been set. getSDKParams returns null until onAppAttachBaseContext
 * has run, and getContext returns null until init has run.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Holds the game activity, the SDK parameters and the listeners, and hands each SDK event and
 * activity lifecycle call on to them.
 */
public class U8SDK {
	private static U8SDK instance;

	private Activity context;
	private SDKParams sdkParams;
	private IU8SDKListener listener;
	private ActivityCallbackAdapter activityCallback;

	public static U8SDK getInstance() {
		// Created lazily on the first call; later calls return the same object.
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	/**
	 * Reads assets/developer_config.properties; a missing file leaves the params empty.
	 */
	public void onAppAttachBaseContext(Application application, Context base) {
		Properties properties = new Properties();
		// try-with-resources closes the stream. A read error is logged, and whatever was loaded
		// before it is kept.
		try (InputStream in = base.getAssets().open("developer_config.properties")) {
			properties.load(in);
		} catch (IOException e) {
			Log.e("U8SDK", "developer_config.properties not read: " + e);
		}
		// Set even after a failed read, so once this call has run getSDKParams is never null, and
		// getString simply gives null for missing keys.
		sdkParams = new SDKParams(properties);
	}

	// No part of this project listens at the application level, so these have nothing to hand on.
	public void onAppCreate(Application application) {
	}

	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
	}

	public void onTerminate() {
	}

	public void init(Activity activity) {
		this.context = activity;
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	/**
	 * Replaces any earlier listener, since only one is held.
	 */
	public void setSDKListener(IU8SDKListener listener) {
		this.listener = listener;
	}

	public void onResult(int code, String message) {
		// Events that arrive before setSDKListener are not queued; they are lost.
		if (listener != null) {
			listener.onResult(code, message);
		}
	}

	public void onLoginResult(String loginToken) {
		if (listener != null) {
			listener.onLoginResult(loginToken);
		}
	}

	public void onLogout() {
		if (listener != null) {
			listener.onLogout();
		}
	}

	/**
	 * Only one callback is held, so a second call replaces the first.
	 */
	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	public void onStart() {
		if (activityCallback != null) {
			activityCallback.onStart();
		}
	}

	public void onRestart() {
		if (activityCallback != null) {
			activityCallback.onRestart();
		}
	}

	public void onResume() {
		if (activityCallback != null) {
			activityCallback.onResume();
		}
	}

	public void onPause() {
		if (activityCallback != null) {
			activityCallback.onPause();
		}
	}

	public void onStop() {
		if (activityCallback != null) {
			activityCallback.onStop();
		}
	}

	public void onDestroy() {
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (activityCallback != null) {
			activityCallback.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onNewIntent(Intent intent) {
		if (activityCallback != null) {
			activityCallback.onNewIntent(intent);
		}
	}
}
