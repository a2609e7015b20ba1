package uk.co.quarator.chrysalis.core.chartbeat

import android.content.Context

/**
 * The calls made on the Chartbeat tracker itself.
 */
interface ChartBeatActions {
    fun trackView(context: Context, viewId: String, title: String)
    fun userInteracted()
    fun userLeftView(viewId: String)
    fun pauseTracker()
    fun setUserLoggedIn(loggedIn: Boolean)
}
