/*
 * Forwards the progress of every MediaProgressEvent on the bus to a MediaProgressEventSink, such
 * as TrackPaused, which keeps the most recent value.
 */
package uk.co.quarator.smpan.stats.av

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent

internal class ProgressUpdate constructor(private val progressSink: MediaProgressEventSink, eventBus: EventBus) : EventBus.Consumer<MediaProgressEvent> {

    init {
        eventBus.register(MediaProgressEvent::class.java, this)
    }

    override fun invoke(mediaProgressEvent: MediaProgressEvent) {
        progressSink.updateProgress(mediaProgressEvent.mediaProgress)
    }
}
