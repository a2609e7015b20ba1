package uk.co.quarator.smpan.avmonitoring

import uk.co.quarator.smpan.media.errors.ProgressRateError

/**
 * Hears when ProgressRatePeriodicMonitor finds progress running at the wrong rate.
 */
fun interface ProgressRateErrorListener {
    fun sendProgressRateError(error: ProgressRateError)
}
