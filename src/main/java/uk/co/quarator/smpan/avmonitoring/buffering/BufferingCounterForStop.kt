/*
 * Feeds player states into the buffering state machine, but counts buffering only after progress
 * events show the position has passed the first one seen.
 */
package uk.co.quarator.smpan.avmonitoring.buffering

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.State
import uk.co.quarator.smpan.StateBuffering
import uk.co.quarator.smpan.StatePaused
import uk.co.quarator.smpan.StatePlaying
import uk.co.quarator.smpan.StatePreparing
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent

internal class BufferingCounterForStop(delegate: BufferingCounterDelegate) : BufferingCounter(delegate),
    EventBus.Consumer<MediaProgressEvent> {

    private var progressedSinceStart = false
    private var lastPosition: Long? = null

    private fun reset() {
        progressedSinceStart = false
        lastPosition = null
    }

    override fun changeState(stateSMP: State) {
        // Playing or Paused ends buffering; Preparing clears progress tracking and the delegate's
        // totals.
        when (stateSMP) {
            is StatePlaying, is StatePaused -> state.bufferingEnded()
            is StateBuffering -> if (progressedSinceStart) state.bufferingStarted()
            is StatePreparing -> {
                reset()
                delegate.resetBuffering()
            }
        }
    }

    override fun seeking() {
        reset()
        super.seeking()
    }

    /**
     * The first event only records a position; a later, larger one, such as 5000 after 4000, sets
     * progressedSinceStart.
     */
    override fun invoke(event: MediaProgressEvent) {
        if (lastPosition == null) {
            lastPosition = event.mediaProgress.positionInMilliseconds
        } else if (event.mediaProgress.positionInMilliseconds > lastPosition!!) progressedSinceStart = true
    }
}
