/*
 * Records each PausePressed event as a "pause" action of type "positiveActionPerformed". The class
 * registers itself on the bus when it is constructed.
 */
package uk.co.quarator.smpan.stats.ui

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.PausePressed
import uk.co.quarator.smpan.stats.StatisticsSender
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider.UIAction

class PausePressedStat(private val userInteractionStatisticsProvider: UserInteractionStatisticsProvider, eventBus: EventBus) : EventBus.Consumer<Any> {

    init {
        eventBus.register(PausePressed::class.java, this)
    }

    /**
     * The payload is ignored, so every PausePressed event yields the same action with the same
     * custom parameters.
     */
    override fun invoke(payload: Any) {
        userInteractionStatisticsProvider.trackAction(UIAction("positiveActionPerformed", "pause"), StatisticsSender.CUSTOM_PARAMS)
    }
}
