/*
 * Specialises LRUCache for bitmaps keyed by string, with a default capacity of ten entries.
 */
package bbc.mobile.news.cache;

import android.graphics.Bitmap;

public class LRUImageCache extends LRUCache<String, Bitmap> {
    
    private static final long serialVersionUID = -6590391307566194563L;

    /**
     * This is public and non-final, so changing it affects later no-argument constructions only.
     */
    public static int DEFAULT_MAX_SIZE = 10;

    public LRUImageCache() {

        this(DEFAULT_MAX_SIZE);
    }

    public LRUImageCache(int maxEntries) {
        super(maxEntries);
    }

    @Override
    public Bitmap put(String key, Bitmap value) {
        return super.put(key, value);
    }

    public Bitmap get(String key) {
        return super.get(key);
    }
}
