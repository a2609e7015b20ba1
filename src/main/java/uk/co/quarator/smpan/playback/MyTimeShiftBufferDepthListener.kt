/*
 * Turns a reported time-shift window into the start and end of a seekable range measured against
 * the wall clock. timeShiftBufferDepth records how long the window is and how far its end lags the
 * clock. getMediaProgress puts the end at now minus that lag and the start one window-length
 * earlier. Its first call after construction or reset decides, once, whether the content is
 * scrubbable. reset clears the window and that decision but keeps the last lag.
 */
package uk.co.quarator.smpan.playback

import uk.co.quarator.smpan.Configuration
import uk.co.quarator.smpan.DecoderMediaEndTime
import uk.co.quarator.smpan.DecoderMediaPlayhead
import uk.co.quarator.smpan.DecoderMediaProgress
import uk.co.quarator.smpan.DecoderMediaStartTime
import uk.co.quarator.smpan.monitoring.Clock
import uk.co.quarator.smpan.playercontroller.media.TimeStamp

class MyTimeShiftBufferDepthListener(private val clock: Clock, private val configuration: Configuration) : TimeShiftBufferDepthListener {

    private var isScrubbableSimulcast = false
    private var timeshiftBufferDepth: TimeStamp? = null
    private var isFirstProgressUpdate = true
    private var simulcastPlayheadOffset = TimeStamp.fromMilliseconds(0)

    private fun determineWhetherContentIsScrubbableForFirstUpdate() {
        if (isFirstProgressUpdate) {
            // The decision needs live rewind enabled and a window longer than five minutes, and
            // later window updates don't revisit it until reset.
            if (configuration.isLiveRewindEnabled() && FIVE_MINUTES.isLessThan(timeshiftBufferDepth)) {
                isScrubbableSimulcast = true
            }
            isFirstProgressUpdate = false
        }
    }

    fun getMediaProgress(mediaPosition: DecoderMediaPlayhead?): DecoderMediaProgress {
        val currentTime = clock.time()

        val timeShiftBufferDepth = timeshiftBufferDepth

        val endTime = DecoderMediaEndTime.fromMilliseconds(currentTime.subtracting(simulcastPlayheadOffset).toMilliseconds())

        var startTime = DecoderMediaStartTime.fromMilliseconds(0)
        if (timeShiftBufferDepth != null) {
            // With now 100,000,000 ms, a depth of 3,600,000 and a lag of 30,000, the end is
            // 99,970,000 and the start is 96,370,000.
            startTime = DecoderMediaStartTime.fromMilliseconds(currentTime.subtracting(timeShiftBufferDepth).subtracting(simulcastPlayheadOffset).toMilliseconds())
        }

        determineWhetherContentIsScrubbableForFirstUpdate()

        return DecoderMediaProgress(startTime, mediaPosition, endTime, isScrubbableSimulcast)
    }

    fun reset() {
        this.isFirstProgressUpdate = true
        this.timeshiftBufferDepth = null
        this.isScrubbableSimulcast = false
    }

    override fun timeShiftBufferDepth(startTime: TimeStamp, endTime: TimeStamp) {
        // A window starting at 0 ms is ignored, so the previous depth and lag stay in force.
        if (startTime.toMilliseconds() == 0L) {
            return
        }
        val timeshiftBufferDepth = endTime.subtracting(startTime)
        // Progress calls shift their end by this same lag.
        simulcastPlayheadOffset = clock.time().subtracting(endTime)
        this.timeshiftBufferDepth = timeshiftBufferDepth
    }

    companion object {
        val FIVE_MINUTES: TimeStamp = TimeStamp.fromMilliseconds(5 * 60 * 1000)
    }
}
