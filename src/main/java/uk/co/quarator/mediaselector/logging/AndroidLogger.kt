package uk.co.quarator.mediaselector.logging

import android.util.Log

/**
 * Writes the media selector's log messages to the Android log.
 */
class AndroidLogger {
    fun log(message: LogMessage) {
        Log.d(TAG, message.message)
    }

    private companion object {
        const val TAG = "MediaSelector"
    }
}
