package bbc.mobile.news.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The soft map is static and shared by all instances; each instance has its own hard map.
 */
public class MemoryCache {

    /**
     * Bitmaps pushed out of the hard cache are kept here as SoftReferences,
     * so they can be garbage collected when memory runs low.
     */
    private final static ConcurrentHashMap<URL, SoftReference<Bitmap>> sSoftBitmapCache = //
    new ConcurrentHashMap<URL, SoftReference<Bitmap>>(12);

    /**
     * At most 25 hard entries; the 26th put moves the least recently accessed one to the soft map.
     */
    private static final int HARD_CACHE_CAPACITY = 25;

    /**
     * LRU hard cache keeping the most recently accessed bitmaps in memory.
     */
    private final LinkedHashMap<URL, Bitmap> sHardBitmapCache = //
    new LinkedHashMap<URL, Bitmap>(12, 0.75f, true) {
        private static final long serialVersionUID = 2127212082244534011L;

        // LinkedHashMap calls this after each put. Access order (third constructor argument true)
        // makes eldest the least recently accessed entry.
        @Override
        protected boolean removeEldestEntry(Map.Entry<URL, Bitmap> eldest) {
            boolean removeIt = false;
            if (size() > HARD_CACHE_CAPACITY) {
                // Entries push-out of hard reference cache are transferred to soft reference cache
                sSoftBitmapCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
                removeIt = true;
            }

            return removeIt;
        }
    };

    public void clearCache() {
        synchronized (sHardBitmapCache) {
            sHardBitmapCache.clear();
        }
        sSoftBitmapCache.clear();
    }

    /**
     * Checks the hard cache, then the soft one. A soft hit is not moved back into the hard cache,
     * and cleared soft references are dropped.
     */
    public Bitmap getBitmap(final URL url) {
        // First try the hard reference cache
        synchronized (sHardBitmapCache) {
            final Bitmap bitmap = sHardBitmapCache.get(url);
            if (bitmap != null) {
                // Bitmap found in hard cache
                // Move element to first position, so that it is removed last
                try {
                    sHardBitmapCache.remove(url);
                } catch (NullPointerException e) {
                    // ignored
                }
                sHardBitmapCache.put(url, bitmap);
                return bitmap;
            }
        }

        // Then try the soft reference cache
        final SoftReference<Bitmap> bitmapReference = sSoftBitmapCache.get(url);
        if (bitmapReference != null) {
            final Bitmap bitmap = bitmapReference.get();
            if (bitmap != null) {
                // Bitmap found in soft cache
                return bitmap;
            } else {
                // Soft reference has been Garbage Collected
                sSoftBitmapCache.remove(url);
            }
        }
        return null;
    }

    /**
     * Null bitmaps are ignored, so null from getBitmap always means a miss.
     */
    public void putBitmap(final URL url, final Bitmap bitmap) {
        if (bitmap != null) {
            synchronized (sHardBitmapCache) {
                sHardBitmapCache.put(url, bitmap);
            }
        }
    }
}
