/*
 * A fixed clock puts each timestamp a set distance in the past, and the test checks the relative
 * text for each unit in short and long style for "en-gb". A second test switches the default time
 * zone to New York across the year boundary and restores it in finally. A third expects an unknown
 * language code to throw.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp

import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.UnsupportedLanguage

/** Relative text within the interval, by unit and style; no text without a timestamp. */
class LastUpdatedTest {
    private val now = 1_700_000_000_000L
    private val clock = object : CurrentTime { override fun time() = now }
    private val minute = 60_000L

    /**
     * short and long build the two styles from a time ago milliseconds before now. Both pass a
     * lambda that returns null.
     */
    private fun short(ago: Long) = LastUpdated.ShortTimestamp(now - ago) { null }.toTimestamp(clock, "en-gb")
    private fun long(ago: Long) = LastUpdated.LongTimestamp(now - ago) { null }.toTimestamp(clock, "en-gb")

    @Test
    fun relativeTextPicksUnitAndStyle() {
        // Ten seconds is under a minute, so it reads "now". One minute in short style reads "1m
        // ago", while five minutes in long style reads "5 mins ago".
        assertEquals("now", short(10_000))
        assertEquals("1m ago", short(minute))
        assertEquals("5 mins ago", long(5 * minute))
        assertEquals("3h ago", short(3 * 60 * minute))
        assertEquals("2 days ago", long(2 * 24 * 60 * minute))
        assertNull(LastUpdated.NoTimestamp.toTimestamp(clock, "en-gb"))
    }

    @Test
    fun aDateOfTheDevicesYearShowsNoYearWhileUtcIsInTheNextYear() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // 31 Dec 2024, 22:00 in New York, already 1 Jan 2025 in UTC.
            val newYearsEve = object : CurrentTime { override fun time() = 1_735_700_400_000L }
            val elevenDaysAgo = LastUpdated.ShortTimestamp(newYearsEve.time() - 11 * 24 * 60 * minute) { null }
            // 31 Dec minus eleven days gives 20 Dec. It shows no year because New York is still in
            // that date's year, even though UTC has already moved on.
            assertEquals("20 Dec", elevenDaysAgo.toTimestamp(newYearsEve, "en-gb"))
        } finally {
            // Restores the previous default zone, so later tests are not run in New York time.
            TimeZone.setDefault(zone)
        }
    }

    @Test(expected = UnsupportedLanguage::class)
    fun unsupportedLanguageThrows() {
        LastUpdated.ShortTimestamp(now - minute) { null }.toTimestamp(clock, "xx")
    }
}
