// Stand-in for the channel SDK's Application base class (outside code that can't be had).
package com.dalterio.msdk.platform;

import android.app.Application;

public class BaiduGameApplication extends Application {
}
