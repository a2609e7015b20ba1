/*
 * Handles events while a buffering period is open; ending or seeking closes it on the delegate
 * before the counter moves to another state.
 */
package uk.co.quarator.smpan.avmonitoring.buffering

internal class Buffering(val counterDelegate: BufferingCounterDelegate, val bufferingCounter: BufferingCounter) : BufferingState {

    override fun bufferingEnded() {
        counterDelegate.bufferingEnded()
        bufferingCounter.state = WaitingForBuffering(counterDelegate, bufferingCounter)
    }

    override fun seeking() {
        counterDelegate.bufferingEnded()
        bufferingCounter.state = NotWaitingForBuffering(counterDelegate, bufferingCounter)
    }

    override fun bufferingStarted() {}

    /**
     * Reports no end to the delegate on failover.
     */
    override fun failover() {
        bufferingCounter.state = Failover(counterDelegate, bufferingCounter)
    }
}
