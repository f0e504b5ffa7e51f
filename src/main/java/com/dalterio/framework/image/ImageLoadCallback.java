/*
 * Receives the outcome of an image load, together with the target view and the URL.
 */
package com.dalterio.framework.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {

    void onSuccess(ImageView view, Bitmap bitmap, String url);

    void onFailure(ImageView view, String url, String message);
}
