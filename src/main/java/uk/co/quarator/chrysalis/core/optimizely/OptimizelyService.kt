package uk.co.quarator.chrysalis.core.optimizely

import android.content.Context

/**
 * A/B experiments: set up once, activate an experiment for the user, read its variation, and send
 * the events that experiments measure.
 */
interface OptimizelyService {
    fun init(context: Context)
    fun activate(experiment: String)
    fun getVariationKeyForExperiment(experimentName: String): String?
    fun isExperimentEnabled(experimentName: String): Boolean
    fun sendEvent(eventName: String)
}
