package uk.co.quarator.chrysalis.core

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService

/**
 * Starts the app-wide services when the first screen is shown, and stops what they track when
 * that screen goes. initialise runs its work once per process; later calls do nothing.
 */
@Singleton
class AppInitialiser @Inject constructor(
    private val context: Context,
    private val optimizelyService: OptimizelyService,
    private val chartBeat: ChartBeat
) {
    private var initialised = false

    fun initialise() {
        if (initialised) return
        initialised = true
        optimizelyService.init(context)
    }

    fun cleanup() {
        chartBeat.pauseTracker()
    }
}
