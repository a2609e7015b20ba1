package uk.co.quarator.chrysalis.core.chartbeat

import android.content.Context

/**
 * What the screens tell Chartbeat: the view shown (from its trackers), that the user interacted
 * with it, and that it was left.
 */
interface ChartBeat {
    fun trackView(context: Context, trackers: List<Any>)
    fun trackUserInteraction()
    fun leaveCurrentView()
    fun pauseTracker()
}
