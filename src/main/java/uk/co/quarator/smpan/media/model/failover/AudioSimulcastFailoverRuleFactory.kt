/*
 * Builds a NetworkAvailabilityFailoverRule backed by a ConnectivityChecker for the given context.
 */
package uk.co.quarator.smpan.media.model.failover

import android.content.Context

object AudioSimulcastFailoverRuleFactory {
    fun buildDefault(context: Context): NetworkAvailabilityFailoverRule {

        return NetworkAvailabilityFailoverRule(ConnectivityChecker(context))
    }
}
