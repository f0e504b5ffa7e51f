// Stand-in for the channel's sign-in and billing SDK (outside code that can't be had, and a
// sign-in and billing service that is not rebuilt here). It signs a user in with a new token once
// initialised, answers every payment unpaid and logs role data and lifecycle calls.
package com.dalterio.msdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.UUID;

public class SJoyMSDK {
	private static final String TAG = "SJoyMSDK";
	private static SJoyMSDK instance;

	private String appkey;
	private SJoyMsdkCallback callback;
	private boolean initialised;

	public static SJoyMSDK getInstance() {
		if (instance == null) {
			instance = new SJoyMSDK();
		}
		return instance;
	}

	public void doInit(Context context, String appkey, SJoyMsdkCallback callback) {
		this.appkey = appkey;
		this.callback = callback;
		initialised = false;
		if (TextUtils.isEmpty(appkey)) {
			callback.onInitFail("appkey missing");
			return;
		}
		initialised = true;
		callback.onInitSuccess();
	}

	public void userLogin(Context context) {
		if (initialised) {
			callback.onLoginSuccess(signIn());
		} else {
			callback.onLoginFail("sdk not initialised");
		}
	}

	public void userSwitch(Context context) {
		if (initialised) {
			callback.onUserSwitchSuccess(signIn());
		} else {
			callback.onUserSwitchFail("sdk not initialised");
		}
	}

	private Bundle signIn() {
		Bundle bundle = new Bundle();
		bundle.putString("token", appkey + "-" + UUID.randomUUID());
		return bundle;
	}

	public void userPay(Context context, HashMap<String, String> payinfos) {
		callback.onPayFail("order " + payinfos.get("order_no") + " unpaid");
	}

	public void doExitGame(Context context) {
		callback.onExitGameSuccess();
	}

	public void roleCreate(HashMap<String, String> infos) {
		Log.i(TAG, "roleCreate " + infos);
	}

	public void roleEnterGame(HashMap<String, String> infos) {
		Log.i(TAG, "roleEnterGame " + infos);
	}

	public void roleUpgrade(HashMap<String, String> infos) {
		Log.i(TAG, "roleUpgrade " + infos);
	}

	public void onStart() {
		Log.i(TAG, "onStart");
	}

	public void onRestart() {
		Log.i(TAG, "onRestart");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onStop() {
		Log.i(TAG, "onStop");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
	}

	public void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent " + intent);
	}
}
