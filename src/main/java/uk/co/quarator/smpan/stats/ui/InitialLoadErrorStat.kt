/*
 * Reports each InitialLoadError from the event bus as the fixed "error" / "error_4200" UI action,
 * sent with StatisticsSender.CUSTOM_PARAMS.
 */
package uk.co.quarator.smpan.stats.ui

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.playercontroller.InitialLoadError
import uk.co.quarator.smpan.stats.StatisticsSender
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider.UIAction

class InitialLoadErrorStat(private val userInteractionStatisticsProvider: UserInteractionStatisticsProvider, eventBus: EventBus) : EventBus.Consumer<InitialLoadError> {

    init {
        // Subscribes in the constructor, so an instance reports errors as soon as it is created.
        eventBus.register(InitialLoadError::class.java, this)
    }

    override fun invoke(event: InitialLoadError) {
        // Nothing in the error is passed on; every occurrence yields the same action.
        userInteractionStatisticsProvider.trackAction(UIAction("error", "error_4200"), StatisticsSender.CUSTOM_PARAMS)
    }
}
