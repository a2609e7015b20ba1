package bbc.mobile.news.v3.loaders;

import android.content.Context;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the JSON at a URL into a model of the given class. A failed download, a reply other than
 * 200 or JSON that does not parse gives null.
 */
public class RemoteJsonLoader<T> extends GenericAsyncTaskLoader<T> {
    private static final String TAG = RemoteJsonLoader.class.getSimpleName();

    private final Class<T> mClass;
    private final String mUrl;

    public RemoteJsonLoader(Context context, Class<T> clazz, String url) {
        super(context);
        mClass = clazz;
        mUrl = url;
    }

    @Override
    public T loadInBackground() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        try {
            final DownloadManager.DownloadResponse response = DownloadManager.get().openSync(new URL(mUrl), headers);
            if (response.code != 200) {
                BBCLog.w(TAG, "Response " + response.code + " from " + mUrl);
                return null;
            }
            return CommonManager.get().getGson().fromJson(response.content, mClass);
        } catch (IOException | RuntimeException e) {
            BBCLog.w(TAG, "Unable to load " + mUrl + ": " + e.getMessage());
            return null;
        }
    }
}
