/*
 * Meets the player's user-interaction statistics contract by writing each tracked action and its
 * custom parameters to an AndroidLogger.
 */
package bbc.mobile.news.videowall.smp.media

import uk.co.quarator.mediaselector.logging.AndroidLogger
import uk.co.quarator.mediaselector.logging.LogMessage
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider
import javax.inject.Inject

class LoggingUserInteractionStatisticsProvider @Inject constructor() : UserInteractionStatisticsProvider {
    private val logger: AndroidLogger

    init {
        this.logger = AndroidLogger()
    }

    override fun trackAction(action: UserInteractionStatisticsProvider.UIAction, customParams: Map<String, String>) {
        // Uses the toString forms of the action and the map, so parameters {a=b} appear as "{a=b}"
        // after the action.
        logger.log(LogMessage("UserInteractionStats $action $customParams"))
    }
}
