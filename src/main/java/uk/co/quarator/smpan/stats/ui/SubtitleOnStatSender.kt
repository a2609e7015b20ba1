/*
 * Records each SubtitleOn event as a "subtitles_on" action of type "positiveActionPerformed". It
 * mirrors SubtitleOffStatSender, and the class registers on the bus during construction.
 */
package uk.co.quarator.smpan.stats.ui

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.SubtitleOn
import uk.co.quarator.smpan.stats.StatisticsSender
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider.UIAction

class SubtitleOnStatSender(private val userInteractionStatisticsProvider: UserInteractionStatisticsProvider, eventBus: EventBus) : EventBus.Consumer<Any> {

    init {
        eventBus.register(SubtitleOn::class.java, this)
    }

    override fun invoke(payload: Any) {
        // The payload is not inspected, so every SubtitleOn event sends the same action.
        userInteractionStatisticsProvider.trackAction(UIAction("positiveActionPerformed", "subtitles_on"), StatisticsSender.CUSTOM_PARAMS)
    }
}
