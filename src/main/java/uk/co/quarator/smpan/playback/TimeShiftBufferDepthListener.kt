package uk.co.quarator.smpan.playback

import uk.co.quarator.smpan.playercontroller.media.TimeStamp

/**
 * Hears the start and end of a live stream's time-shift buffer (its rewind window) whenever the
 * stream's manifest reports them.
 */
interface TimeShiftBufferDepthListener {
    fun timeShiftBufferDepth(startTime: TimeStamp, endTime: TimeStamp)
}
