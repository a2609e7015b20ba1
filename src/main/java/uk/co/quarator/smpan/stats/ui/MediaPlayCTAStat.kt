/*
 * Turns each LoadInvokedEvent into a "play" action of type "positiveActionPerformed", sent to the
 * statistics provider with StatisticsSender.CUSTOM_PARAMS.
 */
package uk.co.quarator.smpan.stats.ui

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent
import uk.co.quarator.smpan.stats.StatisticsSender
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider.UIAction

/**
 * Declared as a consumer of Any, but it registers only for LoadInvokedEvent, and the payload is
 * never read.
 */
class MediaPlayCTAStat(private val uiStatsProvider: UserInteractionStatisticsProvider, eventBus: EventBus) : EventBus.Consumer<Any> {

    init {
        eventBus.register(LoadInvokedEvent::class.java, this)
    }

    override fun invoke(event: Any) {
        uiStatsProvider.trackAction(UIAction("positiveActionPerformed", "play"), StatisticsSender.CUSTOM_PARAMS)
    }
}
