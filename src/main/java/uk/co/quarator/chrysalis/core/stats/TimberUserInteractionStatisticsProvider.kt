package uk.co.quarator.chrysalis.core.stats

import timber.log.Timber
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider

/** Writes the player's user interaction statistics to the log. */
class TimberUserInteractionStatisticsProvider : UserInteractionStatisticsProvider {
    override fun trackAction(action: UserInteractionStatisticsProvider.UIAction, customParams: Map<String, String>) {
        Timber.d("UserInteractionStats %s %s", action, customParams)
    }
}
