/*
 * Adapts SJoySdk to U8's user adapter. The Activity constructor starts SJoySdk initialization with
 * U8SDK's parameters, and login, switchLogin, exit and submitExtraData each delegate to the
 * SJoySdk singleton.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.utils.Arrays;

public class SJoyUser extends U8UserAdapter {

	/**
	 * isSupportMethod answers true only for these four names.
	 */
	private String[] supportedMethods = { "login", "exit", "switchLogin", "submitExtraData" };

	public SJoyUser(Activity context) {
		SJoySdk.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
	}
	/**
	 * This constructor skips initSDK, so SJoyMSDK is not initialized through it.
	 */
	public SJoyUser(){

	}
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	} 
	
	@Override
	public void login() {
		SJoySdk.getInstance().login();
	}

	@Override
	public void switchLogin() {
		SJoySdk.getInstance().logSwitch();
	}
	
	@Override
	public void exit() {
	    SJoySdk.getInstance().exitGame();
	}
	
	@Override
	public void submitExtraData(UserExtraData extraData) {
		Log.e("sjoy","submitExtraData");
		SJoySdk.getInstance().SjoySubmitExtraData(extraData);
		Log.e("sjoy","submitExtraData_finsh");

	} 
	 
}
