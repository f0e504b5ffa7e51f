/*
 * Builds a WebContainer for one URL with JavaScript on, and routes the page's file chooser through
 * the activity. The constructor loads the page at once. getView reloads it in a new container if
 * the old WebView was destroyed, and stores the page's type in the static currentType. A file
 * chooser request saves the WebView's callback and starts the chooser intent; onActivityResult
 * later answers that callback once and clears it.
 */
package com.dalterio.module.floatwindow.content;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalterio.module.floatwindow.content.base.ActivityResultPage;

/**
 * A page entry that shows a URL in a web view. Its type is the float item's name.
 */
public class WebPage implements ActivityResultPage {
    /**
     * Request code used both by the chooser intent and by the check in onActivityResult; results
     * with any other code are ignored.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 0x5701;
    /** The type of the web page shown last. */
    public static String currentType;

    private final Activity activity;
    private final String type;
    private final String url;
    private WebContainer webContainer;
    private ValueCallback<Uri[]> filePathCallback;

    public WebPage(Activity activity, String type, String url) {
        this.activity = activity;
        this.type = type;
        this.url = url;
        open();
    }

    private void open() {
        webContainer = new WebContainer(activity);
        WebView webView = webContainer.getSdkWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                filePathCallback = callback;
                // Returning true tells the WebView the chooser is handled, so the saved callback
                // has to be answered later.
                activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST_CODE);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    /**
     * The page's view, opened afresh when its web view was destroyed.
     */
    public View getView() {
        // A destroyed WebView cannot be reused, so open() builds a new container and loads the URL
        // again.
        if (webContainer.isDestroyed()) {
            open();
        }
        currentType = type;
        return webContainer;
    }

    public WebContainer getWebContainer() {
        return webContainer;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallback == null) {
            return;
        }
        Uri[] files = null;
        // Only a successful result that carries data gives one URI. A cancel, or a result with no
        // data, passes null, which tells the WebView that nothing was chosen.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            files = new Uri[]{data.getData()};
        }
        filePathCallback.onReceiveValue(files);
        // Cleared so that a repeated result with the same code does nothing.
        filePathCallback = null;
    }
}
