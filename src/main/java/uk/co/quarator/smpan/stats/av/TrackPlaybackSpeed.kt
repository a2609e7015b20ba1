/*
 * Passes each playback rate change on the bus to the AV statistics provider as the player's
 * playback speed, alongside the speed TrackPlaybackCommenced sets when playback begins; unregister
 * removes the consumer.
 */
package uk.co.quarator.smpan.stats.av

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.PlaybackRateChangedEvent

internal class TrackPlaybackSpeed constructor(private val avStatisticsProvider: AVStatisticsProvider, eventBus: EventBus) : EventBus.Consumer<PlaybackRateChangedEvent> {
    init {
        eventBus.register(PlaybackRateChangedEvent::class.java, this)
    }

    fun unregister(eventBus: EventBus) {
        eventBus.unregister(PlaybackRateChangedEvent::class.java, this)
    }

    override fun invoke(playbackRateChangedEvent: PlaybackRateChangedEvent) {
        avStatisticsProvider.setPlayerPlaybackSpeed(playbackRateChangedEvent.rate)
    }
}
