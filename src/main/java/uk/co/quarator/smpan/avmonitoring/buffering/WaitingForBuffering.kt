/*
 * Idle state between buffering periods: bufferingStarted or failover opens a period on the
 * delegate, seeking moves to NotWaitingForBuffering, and bufferingEnded is ignored.
 */
package uk.co.quarator.smpan.avmonitoring.buffering

internal class WaitingForBuffering(val counterDelegate: BufferingCounterDelegate, val bufferingCounter: BufferingCounter) : BufferingState {

    override fun bufferingStarted() {
        counterDelegate.bufferingStarted()
        bufferingCounter.state = Buffering(counterDelegate, bufferingCounter)
    }

    override fun failover() {
        // Failover opens a period too, and it stays open until a later Buffering state reports its
        // end.
        counterDelegate.bufferingStarted()
        bufferingCounter.state = Failover(counterDelegate, bufferingCounter)
    }

    override fun bufferingEnded() {}

    override fun seeking() {
        bufferingCounter.state = NotWaitingForBuffering(counterDelegate, bufferingCounter)
    }
}
