/*
 * Reports each resumption of playback to the AV statistics provider with the media progress
 * carried by the PlaybackResumedEvent; it is the counterpart of TrackPaused, and unregister
 * removes its bus registration.
 */
package uk.co.quarator.smpan.stats.av

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.playercontroller.PlaybackResumedEvent

internal class TrackResumed constructor(private val avStatisticsProvider: AVStatisticsProvider, eventBus: EventBus) : EventBus.Consumer<PlaybackResumedEvent> {
    init {
        eventBus.register(PlaybackResumedEvent::class.java, this)
    }

    fun unregister(eventBus: EventBus) {
        eventBus.unregister(PlaybackResumedEvent::class.java, this)
    }

    override fun invoke(playbackResumedEvent: PlaybackResumedEvent) {
        avStatisticsProvider.trackResumed(playbackResumedEvent.mediaProgress)
    }
}
