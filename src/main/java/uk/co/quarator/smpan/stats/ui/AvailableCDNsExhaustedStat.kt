/*
 * Reports each AvailableCDNsExhaustedEvent to the statistics provider as one fixed action, "error"
 * / "error_5000", sent with StatisticsSender.CUSTOM_PARAMS.
 */
package uk.co.quarator.smpan.stats.ui

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.media.resolution.AvailableCDNsExhaustedEvent
import uk.co.quarator.smpan.stats.StatisticsSender
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider.UIAction

class AvailableCDNsExhaustedStat(private val userInteractionStatisticsProvider: UserInteractionStatisticsProvider, eventBus: EventBus) : EventBus.Consumer<AvailableCDNsExhaustedEvent> {

    init {
        // Registering in the constructor means creating the object is all the wiring it needs.
        eventBus.register(AvailableCDNsExhaustedEvent::class.java, this)
    }

    override fun invoke(event: AvailableCDNsExhaustedEvent) {
        // The event's contents are not read, so every occurrence sends the same action.
        userInteractionStatisticsProvider.trackAction(UIAction("error", "error_5000"), StatisticsSender.CUSTOM_PARAMS)
    }
}
