/*
 * Runs the presence check every 15 minutes on the constructing thread's Looper, the first time
 * after one full interval; each run re-posts itself, so checks keep repeating.
 */
package uk.co.quarator.authtoolkit;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

final class UserPresenceDetectorHandler {

    private static final long INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(15L);

    private Handler handler;

    UserPresenceDetectorHandler(final UserPresenceDetector userPresenceDetector) {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                userPresenceDetector.checkPresence();
                handler.postDelayed(this, INTERVAL_MILLIS);
            }
        }, INTERVAL_MILLIS);
    }
}
