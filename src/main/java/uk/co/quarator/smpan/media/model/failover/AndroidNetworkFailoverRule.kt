package uk.co.quarator.smpan.media.model.failover

import android.content.Context
import uk.co.quarator.smpan.FailoverRule
import uk.co.quarator.smpan.media.model.MediaContentVpid

/**
 * Fails over at once while the network is up; while it is down, waits and fails over once it is
 * back. Each failure fails over at most once.
 */
class AndroidNetworkFailoverRule internal constructor(private val networkAvailability: NetworkAvailability) : FailoverRule {

    override fun checkFailoverConditions(attemptFailoverCallback: FailoverRule.AttemptFailoverCallback?) {
        networkAvailability.registerNetworkAvailabilityCallback(object : NetworkAvailability.NetworkStateCallback {
            private var failedOver = false

            override fun networkAvailable() {
                if (!failedOver) {
                    failedOver = true
                    attemptFailoverCallback?.failoverNow()
                }
            }

            override fun networkUnavailable() {}
        })
    }

    companion object {
        fun injectIntoMediaContentIdentifier(mediaContentVpid: MediaContentVpid, context: Context) {
            mediaContentVpid.setFailoverRule(AndroidNetworkFailoverRule(AndroidNetworkAvailability(context.applicationContext)))
        }
    }
}
