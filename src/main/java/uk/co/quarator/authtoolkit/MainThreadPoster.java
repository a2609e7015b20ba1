/*
 * Posts each runnable to the main looper's queue, so it runs later on the main thread, even when
 * called from that thread.
 */
package uk.co.quarator.authtoolkit;

import android.os.Handler;
import android.os.Looper;

class MainThreadPoster implements MainThreadHandler {
    @Override
    public void run(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
