package com.u8.sdk;

import com.u8.sdk.verify.UToken;

/**
 * Implementers must define every method, including both onSwitchAccount overloads.
 */
public interface IU8SDKListener {
	
	/**
	 * 初始化回调
	 * 
	 * @param initResult 初始化结果
	 */
	public void onInitResult(InitResult initResult); //初始化完成回调

	/**
	 * @param code 返回码
	 * @param message 返回信息
	 */
	public void onResult(int code, String message);

	public void onLoginResult(String loginToken);// 登陆完成回调

	public void onPermission(String permissionStr);

	public void onPermissionEnd(String permission);


	public void onSwitchAccount();// 切换账号回调

	/**
	 * Overload carrying user info as a string, called independently of the no-argument form.
	 */
	public void onSwitchAccount(String userinfo);

	public void onLogout(); // 登出回调

	public void onPayResult(PayResult data); // 支付回调

	public void onAuthResult(UToken data);

	public void AppScheme(String data);

	public void onWindow(String data);

	public void SetZhiBoState(String data);
}
