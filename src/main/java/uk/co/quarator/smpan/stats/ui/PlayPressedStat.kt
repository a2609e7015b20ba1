/*
 * Records each PlayPressed event as a "resume" action of type "positiveActionPerformed". The class
 * registers itself on the bus when it is constructed.
 */
package uk.co.quarator.smpan.stats.ui

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.PlayPressed
import uk.co.quarator.smpan.stats.StatisticsSender
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider.UIAction

class PlayPressedStat(private val userInteractionStatisticsProvider: UserInteractionStatisticsProvider, eventBus: EventBus) : EventBus.Consumer<Any> {

    init {
        eventBus.register(PlayPressed::class.java, this)
    }

    override fun invoke(payload: Any) {
        // The label is "resume", not "play". MediaPlayCTAStat sends "play" on LoadInvokedEvent, so
        // the two cases stay apart in the statistics.
        userInteractionStatisticsProvider.trackAction(UIAction("positiveActionPerformed", "resume"), StatisticsSender.CUSTOM_PARAMS)
    }
}
