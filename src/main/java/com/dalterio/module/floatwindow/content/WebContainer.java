/*
 * Wraps one WebView in a FrameLayout that it fills, and records when that WebView is destroyed so
 * WebPage.getView knows it must build a fresh container. The flag is set by an override of
 * destroy(), so any caller that destroys the view marks it.
 */
package com.dalterio.module.floatwindow.content;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Holds a web page's web view and knows when it was destroyed.
 */
public class WebContainer extends FrameLayout {
    private final WebView sdkWebView;
    private boolean destroyed;

    public WebContainer(Context context) {
        super(context);
        sdkWebView = new WebView(context) {
            @Override
            public void destroy() {
                destroyed = true;
                super.destroy();
            }
        };
        addView(sdkWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getSdkWebView() {
        return sdkWebView;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
