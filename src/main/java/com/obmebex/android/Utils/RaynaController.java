/*
 * Application subclass that records itself in a static field on creation and builds one shared
 * Volley ImageLoader on demand.
 */
package com.obmebex.android.Utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application class: keeps the process-wide instance and the image loader.
 */
public class RaynaController extends Application {
    public static boolean isHandleException = false;
    private static RaynaController instance;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this runs, which happens when the process creates the
        // application.
        instance = this;
    }

    public static RaynaController getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        // The loader is built on the first call and reused after that, with its own Volley request
        // queue.
        if (imageLoader == null) {
            // LruCache with the default sizeOf counts entries, so at most 20 bitmaps are kept and
            // the least recently used is dropped first.
            final LruCache<String, Bitmap> cache = new LruCache<>(20);
            imageLoader = new ImageLoader(Volley.newRequestQueue(this), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
