/*
 * Records each VolumeControlDelegate.VolumeInvoked event as a "volume" action of type
 * "positiveActionPerformed", sent with StatisticsSender.CUSTOM_PARAMS.
 */
package uk.co.quarator.smpan.stats.ui

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.VolumeControlDelegate
import uk.co.quarator.smpan.stats.StatisticsSender
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider.UIAction

class VolumeInvokeStatSender(private val userInteractionStatisticsProvider: UserInteractionStatisticsProvider, eventBus: EventBus) : EventBus.Consumer<Any> {

    init {
        // VolumeInvoked is a type nested in VolumeControlDelegate; this constructor-time
        // registration is the only wiring the class needs.
        eventBus.register(VolumeControlDelegate.VolumeInvoked::class.java, this)
    }

    override fun invoke(payload: Any) {
        // The payload is ignored, so no volume level reaches the statistics, only the fact that
        // the control was used.
        userInteractionStatisticsProvider.trackAction(UIAction("positiveActionPerformed", "volume"), StatisticsSender.CUSTOM_PARAMS)
    }
}
