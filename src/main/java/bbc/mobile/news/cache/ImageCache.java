/*
 * Caches bitmaps by URL through soft references, so the garbage collector may reclaim them under
 * memory pressure. get treats a reclaimed bitmap as a miss. Neither method is synchronized.
 */
package bbc.mobile.news.cache;

import android.graphics.Bitmap;

import bbc.mobile.news.helper.BBCLog;

import java.util.HashMap;

public class ImageCache {
    private static final String TAG = ImageCache.class.getSimpleName();

    private final static boolean mImageCacheEnabled = true;
    private static final boolean USE_SOFT_REFERENCES = true;
    private static HashMap<String, TrackingSoftReference<Bitmap>> mCache;
    private static LRUImageCache hardCache;

    public ImageCache() {

        // The map is static, so each new ImageCache replaces the map shared by all instances and
        // drops earlier entries.
        mCache = new HashMap<String, TrackingSoftReference<Bitmap>>();
    }

    public Bitmap get(String url) {

        BBCLog.i(TAG, "get(" + url + ")");

        Bitmap bitmap = null;

        TrackingSoftReference<Bitmap> bitmapRef = mCache.get(url);
        if (bitmapRef != null) {
            BBCLog.i(TAG, "soft reference found OK!");
            // Returns null both when there is no entry and when the bitmap was reclaimed; a
            // reclaimed entry stays in the map.
            bitmap = bitmapRef.get();
            if (bitmap != null) {
                BBCLog.i(TAG, "bitmap found in reference!");
            } else {
                BBCLog.i(TAG, "bitmap has been GC'ed");
            }
        } else {
            BBCLog.i(TAG, "soft reference NOT FOUND");
        }

        return bitmap;
    }

    public void put(String url, Bitmap bitmap) {
        // Tags the reference with its URL before storing it.
        TrackingSoftReference<Bitmap> softRef = new TrackingSoftReference<Bitmap>(bitmap);
        softRef.setTrackObject(url);
        mCache.put(url, softRef);
    }
}
