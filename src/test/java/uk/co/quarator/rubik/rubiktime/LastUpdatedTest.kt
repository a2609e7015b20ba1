/*
 * Checks how LastUpdated becomes text against a fixed clock. The short and long styles give
 * relative labels for recent times, older times become dates, and NoTimestamp gives null.
 */
package uk.co.quarator.rubik.rubiktime

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LastUpdatedTest {

    /**
     * Every label is measured from this one fixed instant, so the tests never depend on the real
     * time.
     */
    private val now = 1_600_000_000_000L
    private val clock = CurrentTime { now }

    @Test
    fun recentTimesAreRelativeInTheStylesLabels() {
        // 5 * 60_000 ms is five minutes, which the short style writes as "5m ago".
        assertEquals("5m ago", LastUpdated.ShortTimestamp(now - 5 * 60_000, "en-gb").toTimestamp(clock))
        assertEquals("2 hours ago", LastUpdated.LongTimestamp(now - 2 * 3_600_000, "en").toTimestamp(clock))
        // 10_000 ms is ten seconds, which is recent enough to read as "just now".
        assertEquals("just now", LastUpdated.LongTimestamp(now - 10_000, "en").toTimestamp(clock))
    }

    @Test
    fun timesBeyondTheIntervalAreDates() {
        // 10 days before 13 Sep 2020 (UTC), in the same year: day and month only.
        assertEquals("3 Sep", LastUpdated.LongTimestamp(now - 10L * 86_400_000, "en").toTimestamp(clock))
    }

    @Test
    fun noTimestampGivesNothing() {
        assertNull(LastUpdated.NoTimestamp.toTimestamp(clock))
    }
}
