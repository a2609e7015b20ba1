package bbc.mobile.news.repository.core.source;

import android.os.Looper;
import android.util.Log;

import timber.log.Timber;

/**
 * Allows working on the main thread, only logging when it happens.
 */
class LogOnlyThreadCheck implements MainThreadCheck {
    private final String tag;

    LogOnlyThreadCheck(String tag) {
        this.tag = tag;
    }

    /**
     * Logs a message and stack trace when called on the main/UI thread.
     */
    @Override
    public void checkMainThread() {
        // Compares threads instead of throwing, so work on the main thread still runs and is only
        // logged at debug level.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Timber.d("[%s] Attempted to run disk call on main thread", tag);
            // The exception is created only to capture the current stack; it is never thrown.
            Timber.d(Log.getStackTraceString(new RuntimeException()));
        }
    }
}
