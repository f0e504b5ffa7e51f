// Stand-in for the channel SDK's callback interface (outside code that can't be had): the events
// SJoyMSDK reports back to the game.
package com.dalterio.msdk;

import android.os.Bundle;

public interface SJoyMsdkCallback {

	void onInitSuccess();

	void onInitFail(String message);

	void onLoginSuccess(Bundle bundle);

	void onLoginFail(String message);

	void onUserSwitchSuccess(Bundle bundle);

	void onUserSwitchFail(String message);

	void onPaySuccess(Bundle bundle);

	void onPayFail(String message);

	void onLogoutSuccess();

	void onLogoutFail(String message);

	void onExitGameSuccess();

	void onExitGameFail();
}
