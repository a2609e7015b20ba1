package uk.co.quarator.appcore.renderer.utilities.timestamp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.UnsupportedLanguage

/** Relative text within the interval, by unit and style; no text without a timestamp. */
class LastUpdatedTest {
    private val now = 1_700_000_000_000L
    private val clock = object : CurrentTime { override fun time() = now }
    private val minute = 60_000L

    private fun short(ago: Long) = LastUpdated.ShortTimestamp(now - ago) { null }.toTimestamp(clock, "en-gb")
    private fun long(ago: Long) = LastUpdated.LongTimestamp(now - ago) { null }.toTimestamp(clock, "en-gb")

    @Test
    fun relativeTextPicksUnitAndStyle() {
        assertEquals("now", short(10_000))
        assertEquals("1m ago", short(minute))
        assertEquals("5 mins ago", long(5 * minute))
        assertEquals("3h ago", short(3 * 60 * minute))
        assertEquals("2 days ago", long(2 * 24 * 60 * minute))
        assertNull(LastUpdated.NoTimestamp.toTimestamp(clock, "en-gb"))
    }

    @Test(expected = UnsupportedLanguage::class)
    fun unsupportedLanguageThrows() {
        LastUpdated.ShortTimestamp(now - minute) { null }.toTimestamp(clock, "xx")
    }
}
