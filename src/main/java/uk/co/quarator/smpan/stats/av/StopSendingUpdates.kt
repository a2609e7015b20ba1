/*
 * Stops the periodic statistics updater when the player enters either the unprepared or the ended
 * state; the event itself is ignored, so one consumer serves both registrations, and unregister
 * removes both.
 */
package uk.co.quarator.smpan.stats.av

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.StateEnded
import uk.co.quarator.smpan.StateUnprepared

internal class StopSendingUpdates constructor(private val periodicUpdater: StatisticsSenderPeriodicUpdater, eventBus: EventBus) : EventBus.Consumer<Any> {

    init {
        eventBus.register(StateUnprepared::class.java, this)
        eventBus.register(StateEnded::class.java, this)
    }

    override fun invoke(ignore: Any) {
        periodicUpdater.stopSendingUpdates()
    }

    fun unregister(eventBus: EventBus) {
        eventBus.unregister(StateUnprepared::class.java, this)
        eventBus.unregister(StateEnded::class.java, this)
    }

}
