package com.u8.sdk;

import android.content.Intent;

/**
 * The activity lifecycle as U8SDK hands it on; every body is empty, so a channel overrides only
 * what it needs.
 */
public class ActivityCallbackAdapter {

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}
}
