/*
 * Forwards player events to the current BufferingState, which starts as SeekingState, so nothing
 * is counted until a first buffering end reaches Idle.
 */
package uk.co.quarator.smpan.avmonitoring.buffering

import uk.co.quarator.smpan.State

abstract class BufferingCounter(protected val delegate: BufferingCounterDelegate) {

    var state: BufferingState = SeekingState(delegate, this)

    abstract fun changeState(stateSMP: State)

    fun ending() {
        state.bufferingEnded()
    }

    fun playbackError() {
        state.failover()
    }

    open fun seeking() {
        state.seeking()
    }
}
