/*
 * State after a failover: every event is ignored except bufferingStarted, which moves to Buffering
 * without notifying the delegate.
 */
package uk.co.quarator.smpan.avmonitoring.buffering

internal class Failover(val counterDelegate: BufferingCounterDelegate, val bufferingCounter: BufferingCounter) : BufferingState {

    override fun bufferingEnded() {
    }

    override fun bufferingStarted() {
        bufferingCounter.state = Buffering(counterDelegate, bufferingCounter)
    }

    override fun failover() {
    }

    override fun seeking() {
    }
}
