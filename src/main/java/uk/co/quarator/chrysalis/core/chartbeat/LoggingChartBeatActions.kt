package uk.co.quarator.chrysalis.core.chartbeat

import android.content.Context
import timber.log.Timber

/**
 * Stand-in for the Chartbeat tracker, whose SDK this build does not include: it keeps the view
 * being tracked and logs each call, so the screens' tracking runs without sending anything.
 */
class LoggingChartBeatActions : ChartBeatActions {

    var currentViewId: String? = null
        private set
    var userLoggedIn: Boolean = false
        private set

    override fun trackView(context: Context, viewId: String, title: String) {
        currentViewId = viewId
        Timber.d("Chartbeat view %s (%s)", viewId, title)
    }

    override fun userInteracted() {
        Timber.d("Chartbeat interaction on %s", currentViewId)
    }

    override fun userLeftView(viewId: String) {
        if (currentViewId == viewId) currentViewId = null
        Timber.d("Chartbeat left %s", viewId)
    }

    override fun pauseTracker() {
        Timber.d("Chartbeat paused")
    }

    override fun setUserLoggedIn(loggedIn: Boolean) {
        userLoggedIn = loggedIn
    }
}
