package bbc.mobile.news.v3.common.net;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

/**
 * Owns one Picasso instance. ImageRequest reads picasso and imageIdTransformer directly, so those
 * fields are package-private.
 */
public class ImageManager {

    final ImageIdTransformer imageIdTransformer;
    final Picasso picasso;
    private final LruCache memoryCache;
    /**
     * The image downloads' client of the latest manager, which unclogPicassoExecutor cancels.
     */
    private static volatile OkHttpClient sClient;

    public ImageManager(Context context, OkHttpClientFactory okHttpClientFactory,
                        ImageIdTransformer imageIdTransformer) {
        this.imageIdTransformer = imageIdTransformer;
        // Kept as a field so clearCache can empty it. Picasso sizes this cache from the device's
        // memory class.
        memoryCache = new LruCache(context);
        sClient = okHttpClientFactory.newBuilder().build();
        // The downloader uses a client from the factory, so image fetches share its interceptors,
        // disk cache and connection pool.
        picasso = new Picasso.Builder(context)
                .listener(ImageManager::logLoadFailure)
                .memoryCache(memoryCache)
                .downloader(new OkHttp3Downloader(sClient))
                .indicatorsEnabled(false)
                .build();
    }

    /**
     * Failures are only printed. Nothing is retried here.
     */
    private static void logLoadFailure(Picasso picasso, Uri uri, Exception e) {
        e.printStackTrace();
    }

    /**
     * Called when the network is found gone: the image downloads still waiting on it are
     * cancelled, so they fail at once and free Picasso's threads for later requests.
     */
    public static void unclogPicassoExecutor() {
        OkHttpClient client = sClient;
        if (client != null) {
            client.dispatcher().cancelAll();
        }
    }

    public Picasso getPicasso() {
        return picasso;
    }

    /**
     * Downloads the image into the caches without showing it, so it is there offline.
     */
    public void cache(String href) {
        picasso.load(href).fetch();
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
