/*
 * Mirrors subtitle on/off bus events into the player's subtitled statistics attribute.
 * Construction subscribes; unregister detaches from the given bus.
 */
package uk.co.quarator.smpan.stats.av

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.SubtitleOff
import uk.co.quarator.smpan.domainEvents.SubtitleOn

class TrackSubtitleState(
    private val avStatisticsProvider: AVStatisticsProvider,
    eventBus: EventBus,
) : EventBus.Consumer<Any> {

    init {
        eventBus.register(SubtitleOn::class.java, this)
        eventBus.register(SubtitleOff::class.java, this)
    }

    /**
     * Shared by both subscriptions: SubtitleOn gives true, and any other event, such as
     * SubtitleOff, gives false.
     */
    override fun invoke(event: Any) {
        avStatisticsProvider.setPlayerIsSubtitledAttribute(event is SubtitleOn)
    }

    fun unregister(eventBus: EventBus) {
        eventBus.unregister(SubtitleOn::class.java, this)
        eventBus.unregister(SubtitleOff::class.java, this)
    }
}
