/*
 * Counts buffering starts and sums their seconds from clock readings; a start at 2000 ms ended at
 * 3500 ms adds 1.5 to bufferDuration.
 */
package uk.co.quarator.smpan.avmonitoring.buffering

import uk.co.quarator.smpan.monitoring.Clock

class ClockBasedBufferingCounterDelegate(
    private val clock: Clock

) : BufferingCounterDelegate {

    var bufferingEvents = 0
        private set

    var bufferDuration = 0.0f
        private set

    private var bufferStartTime: Long = 0

    override fun bufferingEnded() {
        // An end that comes before any start adds nothing.
        if (bufferingEvents > 0) {
            bufferDuration += (clock.time().toMilliseconds() - bufferStartTime).toFloat() / 1000f
        }
    }

    override fun bufferingStarted() {
        bufferingEvents++
        bufferStartTime = clock.time().toMilliseconds()
    }

    override fun resetBuffering() {
        bufferingEvents = 0
        bufferDuration = 0f
    }
}
