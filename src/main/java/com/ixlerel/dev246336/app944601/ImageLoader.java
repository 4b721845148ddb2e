/*
 * Loads asset images for views. A cache hit is returned from load at once. A miss is queued on one
 * background thread, which opens the asset, decodes it, caches it and posts the result to the
 * callback on the main thread. One instance is shared by all callers and holds only the
 * application context.
 */
package com.ixlerel.dev246336.app944601;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One per app: decodes photos from the assets off the main thread and keeps them in a memory cache. */
public final class ImageLoader {
    private static ImageLoader instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so decodes run one at a time in the order they were requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The limit is an eighth of the heap the runtime allows, counted in bytes to match sizeOf.
     * With a 256 MB heap that is 32 MB, and the least recently used drawables are dropped beyond
     * it.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, BitmapDrawable value) {
            // Example: a 1000 x 800 ARGB_8888 bitmap weighs 3,200,000 bytes.
            return value.getBitmap().getByteCount();
        }
    };

    private ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so two first calls at once still create one instance. Later calls ignore their
     * context argument.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            // The application context, so the singleton never keeps the activity that first asked
            // for it.
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable at once. Otherwise returns null, decodes the asset in the
     * background, caches it and hands it to the callback on the main thread.
     */
    public BitmapDrawable load(final String assetPath, final ImageLoadCallback callback) {
        // Two calls for the same path before the first decode finishes both miss here, and both
        // decode.
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream inputStream = context.getAssets().open(assetPath)) {
                    final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(inputStream));
                    cache.put(assetPath, drawable);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onImageLoaded(drawable);
                        }
                    });
                } catch (IOException e) {
                    // On failure the callback is never called, so the view keeps its tag and shows
                    // no image.
                    Log.e("ImageLoader", "Cannot load " + assetPath, e);
                }
            }
        });
        return null;
    }
}
