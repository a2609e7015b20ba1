package uk.co.quarator.rubik.common

import android.app.PendingIntent

object IntentUtils {
    /**
     * Flags for the app's pending intents: a new intent replaces the extras of a pending one with
     * the same request, and no other app may change it.
     */
    const val DEFAULT_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
}
