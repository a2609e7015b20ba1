package uk.co.quarator.smpan.media.model.failover

import uk.co.quarator.smpan.FailoverRule

/**
 * Fails over only while the device has a network: without one, the next connection would fail
 * the same way, so the error stands.
 */
class NetworkAvailabilityFailoverRule(private val connectivityChecker: ConnectivityChecker) : FailoverRule {
    override fun checkFailoverConditions(attemptFailoverCallback: FailoverRule.AttemptFailoverCallback?) {
        if (connectivityChecker.isNetworkAvailable()) {
            attemptFailoverCallback?.failoverNow()
        }
    }
}
