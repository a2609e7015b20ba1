/*
 * Sends one "seek" action of type "positiveActionPerformed" for each SeekEvent on the bus, with
 * StatisticsSender.CUSTOM_PARAMS.
 */
package uk.co.quarator.smpan.stats.ui

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.SeekEvent
import uk.co.quarator.smpan.stats.StatisticsSender
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider.UIAction

class SeekStat(private val uiStatsProvider: UserInteractionStatisticsProvider, eventBus: EventBus) : EventBus.Consumer<SeekEvent> {

    init {
        eventBus.register(SeekEvent::class.java, this)
    }

    override fun invoke(event: SeekEvent) {
        // Only the fact that a seek happened is recorded; no field of the SeekEvent is passed to
        // the provider.
        uiStatsProvider.trackAction(UIAction("positiveActionPerformed", "seek"), StatisticsSender.CUSTOM_PARAMS)
    }

}
