/*
 * Builds a new DatabaseTrackingService on each newInstance call, so each instance keeps its own
 * enabled flag, which starts off.
 */
package uk.co.quarator.analytics.database

import android.content.Context
import uk.co.quarator.analytics.TrackingService
import uk.co.quarator.analytics.TrackingServiceFactory

class DatabaseTrackingServiceFactory(private val context: Context, private val appFlavor: String) : TrackingServiceFactory {
    override fun newInstance(): TrackingService {
        return DatabaseTrackingService(context, appFlavor)
    }
}
