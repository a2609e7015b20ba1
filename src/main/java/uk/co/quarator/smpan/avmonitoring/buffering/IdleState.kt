/*
 * State between buffering spells. A seek moves to SeekingState without counting anything.
 */
package uk.co.quarator.smpan.avmonitoring.buffering

internal class IdleState(
    private val counterDelegate: BufferingCounterDelegate,
    private val bufferingCounter: BufferingCounter
) : BufferingState {

    override fun bufferingEnded() {}

    override fun bufferingStarted() {
        counterDelegate.bufferingStarted()
        bufferingCounter.state = BufferingActiveState(counterDelegate, bufferingCounter)
    }

    /**
     * A failover counts as a start here, because FailedOverState later enters BufferingActiveState
     * without counting.
     */
    override fun failover() {
        counterDelegate.bufferingStarted()
        bufferingCounter.state = FailedOverState(counterDelegate, bufferingCounter)
    }

    override fun seeking() {
        bufferingCounter.state = SeekingState(counterDelegate, bufferingCounter)
    }
}
