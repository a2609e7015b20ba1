package bbc.mobile.news.v3.common.util;

import android.net.Uri;

import java.io.File;

/**
 * Downloads a file on the calling thread.
 */
public interface SynchronousFileLoader {
    /**
     * Fetches from into the file to; returns the file's uri, or null when the fetch failed.
     */
    Uri fetch(String from, File to);
}
