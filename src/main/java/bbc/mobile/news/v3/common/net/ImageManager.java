package bbc.mobile.news.v3.common.net;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

/**
 * Owns one Picasso instance. ImageRequest reads picasso and imageIdTransformer directly, so those
 * fields are package-private.
 */
public class ImageManager {

    final ImageIdTransformer imageIdTransformer;
    final Picasso picasso;
    private final LruCache memoryCache;

    public ImageManager(Context context, OkHttpClientFactory okHttpClientFactory,
                        ImageIdTransformer imageIdTransformer) {
        this.imageIdTransformer = imageIdTransformer;
        // Kept as a field so clearCache can empty it. Picasso sizes this cache from the device's
        // memory class.
        memoryCache = new LruCache(context);
        // The downloader uses a client from the factory, so image fetches share its interceptors,
        // disk cache and connection pool.
        picasso = new Picasso.Builder(context)
                .listener(ImageManager::logLoadFailure)
                .memoryCache(memoryCache)
                .downloader(new OkHttp3Downloader(okHttpClientFactory.newBuilder().build()))
                .indicatorsEnabled(false)
                .build();
    }

    /**
     * Failures are only printed. Nothing is retried here.
     */
    private static void logLoadFailure(Picasso picasso, Uri uri, Exception e) {
        e.printStackTrace();
    }

    public Picasso getPicasso() {
        return picasso;
    }

    public void cancelRequest(ImageView imageView) {
        picasso.cancelRequest(imageView);
    }

    /**
     * Clears decoded bitmaps in memory only and leaves the OkHttp disk cache as it is.
     */
    public void clearCache() {
        memoryCache.clear();
    }
}
