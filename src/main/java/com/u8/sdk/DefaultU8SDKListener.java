/*
 * Implements each of the thirteen IU8SDKListener callbacks with an empty body, so a listener can
 * extend this class and override only the callbacks it needs. All other calls, including every
 * result code passed to onResult, are silently ignored.
 */
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

public class DefaultU8SDKListener implements IU8SDKListener {

	@Override
	public void onResult(int code, String message) {

	}

	@Override
	public void onInitResult(InitResult result) {

		// 初始化回调

	}

	@Override
	public void onLoginResult(String loginToken) {

		// 登陆回调

	}

	@Override
	public void onSwitchAccount() {

		// 切换账号回调

	}
	
	/**
	 * Overload that receives a user info string; it is also left empty, separate from the
	 * no-argument onSwitchAccount.
	 */
	@Override
	public void onSwitchAccount(String userinfo) {
		
	}

	@Override
	public void onLogout() {

		// 登出回调

	}


	@Override
	public void onPayResult(PayResult data) {

		// 支付回调
	}

	@Override
	public void onAuthResult(UToken data) {

	}
	@Override
	public void onWindow(String string) {
		
	}
	@Override
	public void AppScheme(String string) {
		
	}
	@Override
	public void SetZhiBoState(String string) {
		
	}
	@Override
	public void onPermission(String string) { 
		
	}
	@Override
	public void onPermissionEnd(String string) {
		
	}
}
