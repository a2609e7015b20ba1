/*
 * Reports a pause to the AV statistics provider with the last progress it was given through the
 * MediaProgressEventSink interface. Progress starts at MediaProgress.zero(), so a pause before any
 * update reports zero progress.
 */
package uk.co.quarator.smpan.stats.av

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.StatePaused
import uk.co.quarator.smpan.playercontroller.media.MediaProgress

internal class TrackPaused constructor(private val avStatisticsProvider: AVStatisticsProvider, eventBus: EventBus) : EventBus.Consumer<StatePaused>, MediaProgressEventSink {
    private var progress: MediaProgress = MediaProgress.zero()

    init {
        eventBus.register(StatePaused::class.java, this)
    }

    fun unregister(eventBus: EventBus) {
        eventBus.unregister(StatePaused::class.java, this)
    }

    override fun updateProgress(mediaProgress: MediaProgress) {
        progress = mediaProgress
    }

    override fun invoke(statePaused: StatePaused) {
        avStatisticsProvider.trackPaused(progress)
    }
}
