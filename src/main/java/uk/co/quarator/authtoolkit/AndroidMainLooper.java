/*
 * Runs a Runnable on the main thread by posting it to a Handler bound to the main Looper.
 */
package uk.co.quarator.authtoolkit;

import android.os.Handler;
import android.os.Looper;

/* package */ class AndroidMainLooper implements MainThreadHandler {
    @Override
    public void runOnMainThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
