/*
 * Holds the content URI and column names for analytic log rows; CONTENT_URI is the base provider
 * URI with an analytic_log path appended.
 */
package uk.co.quarator.analytics.database

import android.net.Uri

private val baseContentUri: Uri = Uri.parse("content://uk.co.quarator.analytic")

object DatabaseConstants {
    private val contentUri: Uri = baseContentUri.buildUpon()
        .appendPath("analytic_log")
        .build()

    const val ANALYTIC_APP_COLUMN = "app"
    const val ANALYTIC_EVENT_COLUMN = "event"
    const val ANALYTIC_PARAMS_COLUMN = "params"

    val CONTENT_URI: Uri = contentUri
}
