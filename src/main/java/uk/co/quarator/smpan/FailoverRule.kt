package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * Decides whether, and when, playback may move on to the next connection after a failure.
 */
@SMPUnpublished
interface FailoverRule {
    fun checkFailoverConditions(attemptFailoverCallback: AttemptFailoverCallback?)

    interface AttemptFailoverCallback {
        fun failoverNow()
    }
}
