/*
 * Checks that a progress-rate monitor reports a window whose position advance strays outside its
 * margin of the expected advance only once. It also checks that the monitor reports again after
 * stopped() is called. Each reported value is the percentage of the expected rate.
 */
package uk.co.quarator.smpan.avmonitoring

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime
import uk.co.quarator.smpan.timing.Interval

class ProgressRatePeriodicMonitorTest {

    /**
     * Only the position changes between events; start and end stay fixed at 0 and 60 000 ms.
     */
    private fun at(ms: Long) = MediaProgress(MediaStartTime.fromMilliseconds(0), MediaPosition.fromMilliseconds(ms), MediaEndTime.fromMilliseconds(60_000), false)

    @Test
    fun aWindowOutsideTheMarginIsReportedOnceUntilStopped() {
        val reported = mutableListOf<Int>()
        val monitor = ProgressRatePeriodicMonitor(Interval.fromMillis(3000), Interval.fromMillis(1000), 10, EventBus())
        monitor.addProgressRateErrorListener { reported += it.percentageOfExpectedRate }
        monitor.playing()
        // Each window: a start position, then three events; the last one measures the advance.
        fun window(vararg positions: Long) = positions.forEach { monitor.progress(at(it)) }

        // An advance of 3100 ms against the expected 3000 is about 103%, inside the margin, so
        // nothing is reported.
        window(0, 1000, 2000, 3100)
        assertEquals(emptyList<Int>(), reported)
        // An advance of 1500 ms against 3000 gives the 50 asserted.
        window(3100, 3600, 4100, 4600)
        assertEquals(listOf(50), reported)
        // An advance of 1200 ms is 40%, still outside the margin, yet the list keeps its single
        // entry.
        window(4600, 5000, 5400, 5800)
        assertEquals("reported once", listOf(50), reported)
        monitor.stopped()
        // After stopped(), an advance of 600 ms gives 20% and is reported.
        window(5800, 6000, 6200, 6400)
        assertEquals(listOf(50, 20), reported)
    }
}
