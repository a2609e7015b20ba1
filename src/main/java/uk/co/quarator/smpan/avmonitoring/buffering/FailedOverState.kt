/*
 * State after a playback error. Only a buffering start leaves it, moving to BufferingActiveState
 * without calling the delegate.
 */
package uk.co.quarator.smpan.avmonitoring.buffering

internal class FailedOverState(
    private val counterDelegate: BufferingCounterDelegate,
    private val bufferingCounter: BufferingCounter
) : BufferingState {

    override fun bufferingStarted() {
        bufferingCounter.state = BufferingActiveState(counterDelegate, bufferingCounter)
    }

    override fun bufferingEnded() {}

    override fun failover() {}

    override fun seeking() {}

}
