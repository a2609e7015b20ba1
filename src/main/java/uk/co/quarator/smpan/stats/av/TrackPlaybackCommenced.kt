/*
 * When playback commences, reports play initiated with the event's start progress, then sets the
 * volume and playback speed attributes from the same event. Later changes are sent by TrackVolume
 * and TrackPlaybackSpeed; unregister drops the registration.
 */
package uk.co.quarator.smpan.stats.av

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent

internal class TrackPlaybackCommenced constructor(private val avStatisticsProvider: AVStatisticsProvider, eventBus: EventBus) : EventBus.Consumer<PlaybackCommencedEvent> {

    init {
        eventBus.register(PlaybackCommencedEvent::class.java, this)
    }

    fun unregister(eventBus: EventBus) {
        eventBus.unregister(PlaybackCommencedEvent::class.java, this)
    }

    override fun invoke(playbackCommencedEvent: PlaybackCommencedEvent) {
        avStatisticsProvider.trackPlayInitiated(playbackCommencedEvent.startProgress)
        avStatisticsProvider.setVolumeAttribute(playbackCommencedEvent.volume)
        avStatisticsProvider.setPlayerPlaybackSpeed(playbackCommencedEvent.playbackSpeed)
    }
}
