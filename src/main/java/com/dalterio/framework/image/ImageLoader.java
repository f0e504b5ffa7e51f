/*
 * Downloads an image over HTTP on a two-thread pool, decodes it to a Bitmap and reports the
 * outcome to an ImageLoadCallback through the main thread. getInstance hands out one shared
 * loader, so every caller shares its pool and handler. A null or empty URL fails at once on the
 * calling thread, and no download starts.
 */
package com.dalterio.framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches and decodes images off the main thread and calls back on it.
 */
public class ImageLoader {
    /**
     * Created lazily under the class lock in getInstance; later calls return the same object.
     */
    private static ImageLoader instance;

    /**
     * Two workers, so at most two downloads run at a time and any later loads wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void load(final String url, final ImageView view, final ImageLoadCallback callback) {
        // In this case onFailure runs synchronously on the caller's thread with the message "empty
        // url", before any worker thread is used.
        if (TextUtils.isEmpty(url)) {
            callback.onFailure(view, url, "empty url");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // This message is kept when the stream decodes to null without an exception, for
                // example when the response is an HTML page. An exception replaces it with the
                // exception's toString().
                String message = "not an image";
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // try-with-resources closes the stream, and finally disconnects the
                    // connection, even when decoding throws.
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    message = e.toString();
                }
                final Bitmap result = bitmap;
                final String error = message;
                // The result and message were copied into final locals so this main-thread
                // runnable can read them. The callback runs on the main thread so it can change
                // the view.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(view, result, url);
                        } else {
                            callback.onFailure(view, url, error);
                        }
                    }
                });
            }
        });
    }
}
