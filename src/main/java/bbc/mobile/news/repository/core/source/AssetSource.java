/*
 * Reads a bundled app asset named by the key fully into a UTF-8 string, and reports lifetimes so
 * long that the result is effectively never expired.
 */
package bbc.mobile.news.repository.core.source;

import android.content.Context;

import bbc.mobile.news.repository.core.Repository;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AssetSource implements Repository.StringSource<String, Void> {
    public static final String TAG = AssetSource.class.getSimpleName();

    private final Context context;
    private final MainThreadCheck threadCheck;

    public AssetSource(Context context) {
        // The default check only logs main-thread calls, so the read still proceeds there.
        this(context, new LogOnlyThreadCheck(TAG));
    }

    AssetSource(Context context, MainThreadCheck threadCheck) {
        this.context = context;
        this.threadCheck = threadCheck;
    }

    @Override
    public String readAsString(String key, Void options) throws Exception {
        // Runs before the asset is opened, so a main-thread call is reported before any blocking
        // I/O.
        threadCheck.checkMainThread();

        InputStream inputStream = context.getAssets().open(key);

        ByteArrayOutputStream result = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream; each chunk of up to 1024 bytes is appended in
            // order.
            while ((length = inputStream.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
        } finally {
            // Closed even if a read throws; the in-memory output needs no closing.
            inputStream.close();
        }

        return result.toString("UTF-8");
    }

    @Override
    public Repository.Cache.Options cacheOptions(Void aVoid) {
        return new Repository.Cache.Options() {
            @Override
            public long getFreshLifetime() {
                // Integer.MAX_VALUE is 2,147,483,647, about 24.8 days when read as milliseconds
                // like NetworkSource's lifetimes.
                return Integer.MAX_VALUE;
            }

            @Override
            public long getStaleLifetime() {
                return Integer.MAX_VALUE;
            }
        };
    }
}
