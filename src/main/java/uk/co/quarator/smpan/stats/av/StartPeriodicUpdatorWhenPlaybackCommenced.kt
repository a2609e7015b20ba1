/*
 * Tells the periodic statistics updater it may start once playback commences; the updater starts
 * sending at once if it already has progress, otherwise on the next progress event. unregister
 * removes the bus registration.
 */
package uk.co.quarator.smpan.stats.av

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent

internal class StartPeriodicUpdatorWhenPlaybackCommenced(private val periodicUpdater: StatisticsSenderPeriodicUpdater, eventBus: EventBus) : EventBus.Consumer<PlaybackCommencedEvent> {

    init {
        eventBus.register(PlaybackCommencedEvent::class.java, this)
    }

    fun unregister(eventBus: EventBus) {
        eventBus.unregister(PlaybackCommencedEvent::class.java, this)
    }

    override fun invoke(playbackCommencedEvent: PlaybackCommencedEvent) {
        periodicUpdater.readyToStart()
    }
}
