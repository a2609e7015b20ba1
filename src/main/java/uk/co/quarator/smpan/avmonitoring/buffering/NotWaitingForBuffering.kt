/*
 * State after a seek: only bufferingEnded has an effect, moving to WaitingForBuffering, so
 * buffering that starts during the seek is not passed to the delegate.
 */
package uk.co.quarator.smpan.avmonitoring.buffering

internal class NotWaitingForBuffering(val counterDelegate: BufferingCounterDelegate, val bufferingCounter: BufferingCounter) : BufferingState {

    override fun bufferingEnded() {
        bufferingCounter.state = WaitingForBuffering(counterDelegate, bufferingCounter)
    }

    override fun bufferingStarted() {}

    override fun failover() {}

    override fun seeking() {}
}
