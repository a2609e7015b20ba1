package uk.co.quarator.colca.check.android

import android.os.Looper
import android.util.Log
import timber.log.Timber
import uk.co.quarator.colca.check.ThreadCheck

/**
 * Logs (and goes on) when blocking work is started on the main thread.
 */
class LogIfOnMainThreadCheck : ThreadCheck {
    override fun checkThread() {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            Timber.d("Attempted to run a blocking call on the main thread")
            Timber.d(Log.getStackTraceString(RuntimeException()))
        }
    }
}
