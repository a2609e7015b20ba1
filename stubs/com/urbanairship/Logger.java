/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship;

import android.util.Log;

public final class Logger {

    private static final String TAG = "UALib";

    private Logger() {
    }

    public static void error(final String message, final Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
