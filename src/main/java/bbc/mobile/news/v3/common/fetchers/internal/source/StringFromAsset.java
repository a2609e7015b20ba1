/*
 * Reads a file from the app's assets into memory and decodes it as a UTF-8 string, ignoring the
 * fetch options. A call from the main thread is logged with a stack trace but still goes ahead.
 */
package bbc.mobile.news.v3.common.fetchers.internal.source;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StringFromAsset implements BodySource<String> {

    public static final String TAG = StringFromAsset.class.getSimpleName();
    private final Context context;

    public StringFromAsset(Context context) {
        this.context = context;
    }

    @Override
    public Class<String> getType() {
        return String.class;
    }

    @Override
    public String body(String path, FetchOptions fetchOptions) throws Exception {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            BBCLog.e(TAG, "Attempt to run disk call on main thread");
            BBCLog.e(TAG, Log.getStackTraceString(new RuntimeException()));
        }
        // Throws IOException if the path does not exist in the assets.
        InputStream input = context.getAssets().open(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int length = -1;
        try {
            // Copies in 1024-byte chunks until read returns -1, and the finally block closes the
            // stream even if a read fails.
            while ((length = input.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
            }
        } finally {
            input.close();
        }

        return baos.toString("UTF-8");
    }
}
