/*
 * State while a counted buffering spell runs. Either its end or a seek closes the spell on the
 * delegate; an end moves to IdleState and a seek moves to SeekingState.
 */
package uk.co.quarator.smpan.avmonitoring.buffering

internal class BufferingActiveState(
    private val counterDelegate: BufferingCounterDelegate,
    private val bufferingCounter: BufferingCounter
) : BufferingState {

    override fun bufferingStarted() {}

    override fun bufferingEnded() {
        counterDelegate.bufferingEnded()
        bufferingCounter.state = IdleState(counterDelegate, bufferingCounter)
    }

    /**
     * Failover moves on without telling the delegate the spell has ended.
     */
    override fun failover() {
        bufferingCounter.state = FailedOverState(counterDelegate, bufferingCounter)
    }

    override fun seeking() {
        counterDelegate.bufferingEnded()
        bufferingCounter.state = SeekingState(counterDelegate, bufferingCounter)
    }
}
