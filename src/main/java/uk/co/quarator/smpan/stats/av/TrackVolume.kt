/*
 * Passes each volume change on the bus to the AV statistics provider as its volume attribute,
 * which TrackPlaybackCommenced first sets at playback start; unregister removes the registration.
 */
package uk.co.quarator.smpan.stats.av

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.VolumeChangedEvent

internal class TrackVolume constructor(private val avStatisticsProvider: AVStatisticsProvider, eventBus: EventBus) : EventBus.Consumer<VolumeChangedEvent> {

    init {
        eventBus.register(VolumeChangedEvent::class.java, this)
    }

    fun unregister(eventBus: EventBus) {
        eventBus.unregister(VolumeChangedEvent::class.java, this)
    }

    override fun invoke(volumeChangedEvent: VolumeChangedEvent) {
        avStatisticsProvider.setVolumeAttribute(volumeChangedEvent.volume)
    }
}
