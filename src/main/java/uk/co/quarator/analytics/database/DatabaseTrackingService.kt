/*
 * Writes tracking events as rows to the analytic content provider, each row tagged with the app
 * flavor given at construction. track turns a Navigate event into one row and each payload of an
 * Action or Content event into its own row. startSession adds an app_open row. Nothing is written
 * unless setEnabled(true) has been called.
 */
package uk.co.quarator.analytics.database

import android.content.ContentValues
import android.content.Context
import timber.log.Timber
import uk.co.quarator.analytics.Event
import uk.co.quarator.analytics.TrackingService

@Deprecated("This was probably used for companion app, likely to be removed")
class DatabaseTrackingService(private val context: Context, private val appFlavor: String) : TrackingService {

    /**
     * Starts false, so events tracked before setEnabled(true) are dropped, not queued.
     */
    private var enabled = false

    private fun buildContentValues(eventName: String, params: Map<String, String>?): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(DatabaseConstants.ANALYTIC_APP_COLUMN, appFlavor)
        contentValues.put(DatabaseConstants.ANALYTIC_EVENT_COLUMN, eventName)
        if (params != null) {
            // Params are stored as the map's toString text, for example {navigated_to=x}; null
            // params leave the column out.
            contentValues.put(DatabaseConstants.ANALYTIC_PARAMS_COLUMN, params.toString())
        }
        return contentValues
    }

    private fun insertEvent(eventName: String, params: Map<String, String>?) {
        if (enabled) {
            try {
                context.contentResolver.insert(DatabaseConstants.CONTENT_URI,
                    buildContentValues(eventName, params))
            } catch (e: IllegalArgumentException) {
                Timber.tag(logTag).d(e)
            }
        }
    }

    override fun track(event: Event) {
        when (event) {
            is Event.Navigate -> insertEvent(event.name, hashMapOf(Pair(NAVIGATION, event.type)))

            is Event.Action -> event.payloads.forEach {
                insertEvent(USER_ACTION, it.params)
            }
            is Event.Content -> event.payloads.forEach {
                insertEvent(PAGE_VIEW, it.params)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun startSession() {
        insertEvent(APP_OPEN, null)
    }

    companion object {
        private val logTag = DatabaseTrackingService::class.java.simpleName
        const val APP_OPEN = "app_open"
        const val PAGE_VIEW = "page_view"
        const val NAVIGATION = "navigated_to"
        const val USER_ACTION = "user_action"
    }
}
