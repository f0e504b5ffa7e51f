package com.u8.sdk;

/**
 * The user calls a channel plugin provides.
 */
public abstract class U8UserAdapter {

	public abstract boolean isSupportMethod(String methodName);

	public abstract void login();

	public abstract void switchLogin();

	public abstract void exit();

	public abstract void submitExtraData(UserExtraData extraData);
}
