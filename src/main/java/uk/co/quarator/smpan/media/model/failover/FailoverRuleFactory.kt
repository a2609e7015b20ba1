/*
 * Each call returns a new NetworkAvailabilityFailoverRule using a ConnectivityChecker on the
 * context.
 */
package uk.co.quarator.smpan.media.model.failover

import android.content.Context

object FailoverRuleFactory {
    fun buildDefault(context: Context): NetworkAvailabilityFailoverRule {

        return NetworkAvailabilityFailoverRule(ConnectivityChecker(context))
    }
}
