package uk.co.quarator.chrysalis.core.chartbeat

import android.content.Context
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.rubik.content.link.Tracker as RubikTracker
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker as AblTracker

/**
 * Turns a screen's trackers into Chartbeat views. The view is named by the page counter name that
 * the trackers carry; a screen without one is not tracked. The user's sign-in state is sent with
 * every view.
 */
class ChartBeatDelegate(
    private val signInProvider: SignInProvider,
    private val chartBeatActions: ChartBeatActions
) : ChartBeat {

    private var currentViewId: String? = null

    override fun trackView(context: Context, trackers: List<Any>) {
        val viewId = trackers.asSequence().mapNotNull { counterName(it) }.firstOrNull { it.isNotBlank() } ?: return
        currentViewId?.takeIf { it != viewId }?.let { chartBeatActions.userLeftView(it) }
        currentViewId = viewId
        chartBeatActions.setUserLoggedIn(signInProvider.signedInUser != null)
        chartBeatActions.trackView(context, viewId, viewId)
    }

    override fun trackUserInteraction() {
        if (currentViewId != null) chartBeatActions.userInteracted()
    }

    override fun leaveCurrentView() {
        currentViewId?.let { chartBeatActions.userLeftView(it) }
        currentViewId = null
    }

    override fun pauseTracker() {
        chartBeatActions.pauseTracker()
    }

    private fun counterName(tracker: Any): String? {
        val payloads = when (tracker) {
            is RubikTracker -> tracker.payloads
            is AblTracker -> tracker.payload
            else -> return null
        }
        return payloads[COUNTER_NAME] ?: payloads[COUNTER_NAME.lowercase()]
    }

    private companion object {
        const val COUNTER_NAME = "counterName"
    }
}
