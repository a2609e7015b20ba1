/*
 * Records each SubtitleOff event as a "subtitles_off" action. It pairs with SubtitleOnStatSender,
 * which sends "subtitles_on" for SubtitleOn, so a toggle shows up as one of the two names.
 */
package uk.co.quarator.smpan.stats.ui

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.SubtitleOff
import uk.co.quarator.smpan.stats.StatisticsSender
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider.UIAction

class SubtitleOffStatSender(private val userInteractionStatisticsProvider: UserInteractionStatisticsProvider, eventBus: EventBus) : EventBus.Consumer<Any> {

    init {
        eventBus.register(SubtitleOff::class.java, this)
    }

    override fun invoke(payload: Any) {
        // The payload is not inspected, so every SubtitleOff event sends the same action.
        userInteractionStatisticsProvider.trackAction(UIAction("positiveActionPerformed", "subtitles_off"), StatisticsSender.CUSTOM_PARAMS)
    }
}
