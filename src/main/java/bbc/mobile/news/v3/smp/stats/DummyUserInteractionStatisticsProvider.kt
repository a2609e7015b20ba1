/*
 * Implements the user-interaction statistics interface by only writing each tracked action and its
 * custom parameters to the debug log.
 */
package bbc.mobile.news.v3.smp.stats

import timber.log.Timber
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider

class DummyUserInteractionStatisticsProvider : UserInteractionStatisticsProvider {
    override fun trackAction(action: UserInteractionStatisticsProvider.UIAction, customParams: Map<String, String>) {
        Timber.d(String.format("trackAction %s %s", action, customParams))
    }

}
