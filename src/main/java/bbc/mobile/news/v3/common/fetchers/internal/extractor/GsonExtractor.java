/*
 * Deserialises JSON into the configured class with Gson, either from a complete string or from a
 * reader. The string path logs how long parsing took. The reader path instead closes the reader
 * afterwards, whether or not parsing succeeded.
 */
package bbc.mobile.news.v3.common.fetchers.internal.extractor;

import bbc.mobile.news.v3.common.util.BBCLog;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;

/**
 * A GsonExtractor is a mechanism to turn a given piece of JSON data in to the
 * objectified equivalent.
 */
public class GsonExtractor<T> implements Extractor<T> {

    public static final String TAG = GsonExtractor.class.getSimpleName();

    private final Class<T> type;
    private final Gson gson;

    public GsonExtractor(Gson gson, Class<T> type) {
        this.type = type;
        this.gson = gson;
    }

    @Override
    public T extractFromString(String content) {
        long before = System.currentTimeMillis();
        T retVal = gson.fromJson(content, type);
        logDuration(before);
        return retVal;
    }

    @Override
    public T extractFromReader(Reader content) {
        // The finally block closes the reader even when Gson throws, and a failure to close is
        // only logged, so it never replaces the parse result or the exception.
        try {
            return gson.fromJson(content, type);
        } finally {
            if (content != null) {
                try {
                    content.close();
                } catch (IOException e) {
                    BBCLog.w(TAG, "Tried to close reader but received an error");
                }
            }
        }
    }

    private void logDuration(long before) {
        BBCLog.i(TAG, String.format("Class %s deserialised in %dms", type.getSimpleName(), (System.currentTimeMillis() - before)));
    }
}
