/*
 * State during a seek. Buffering starts are ignored, and only a buffering end leaves it, moving to
 * IdleState.
 */
package uk.co.quarator.smpan.avmonitoring.buffering

internal class SeekingState(
    private val counterDelegate: BufferingCounterDelegate,
    private val bufferingCounter: BufferingCounter
) : BufferingState {

    override fun bufferingStarted() {}

    override fun bufferingEnded() {
        bufferingCounter.state = IdleState(counterDelegate, bufferingCounter)
    }

    override fun failover() {}

    override fun seeking() {}
}
