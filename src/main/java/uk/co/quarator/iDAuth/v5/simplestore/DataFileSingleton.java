/*
 * Lazily creates one process-wide DataFile backed by a file named authstore in the app's files
 * directory, and returns that same instance on every later call.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import android.content.Context;

import java.io.File;

final class DataFileSingleton {

    private static DataFile instance;

    public static DataFile getInstance(Context context) {
        // Only the first call's context is used, and later contexts are ignored.
        if (instance == null) {
            instance = createDataFile(context);
        }
        return instance;
    }

    private DataFileSingleton() {

    }

    private static DataFile createDataFile(Context context) {
        File file = new File(context.getFilesDir(), "authstore");
        return new StreamBasedDataFile(file);
    }
}
