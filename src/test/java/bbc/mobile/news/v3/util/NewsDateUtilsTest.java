/*
 * Checks getFormattedTimestamp against a fixed "now" at noon UTC on 20 June 2024. Times less than
 * a week away give relative text, short or long depending on the boolean flag. Times a week or
 * more away give an ordinal day and month, plus a year when it differs from the year of "now".
 */
package bbc.mobile.news.v3.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

/** The timestamps that index and article items show: relative within a week, absolute after. */
@RunWith(RobolectricTestRunner.class)
public class NewsDateUtilsTest {
    /**
     * Millisecond units, so offsets such as 90 * MINUTE read as durations.
     */
    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns noon UTC on the given date. The month is Calendar's zero-based constant, and clear()
     * zeroes seconds and milliseconds so the result is exact.
     */
    private static long utc(int year, int month, int day) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month, day, 12, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void relativeBandsTruncateToWholeUnitsAndClampToTheLastEntry() {
        long now = utc(2024, Calendar.JUNE, 20);
        assertEquals("Now", NewsDateUtils.getFormattedTimestamp(context, false, now, now - 30_000));
        // 150 000 ms is 2.5 minutes, and it shows as "2m", so the part minute is dropped.
        assertEquals("2m", NewsDateUtils.getFormattedTimestamp(context, false, now, now - 150_000));
        // 90 minutes truncates to one whole hour.
        assertEquals("1h", NewsDateUtils.getFormattedTimestamp(context, false, now, now - 90 * MINUTE));
        // With the flag true, the same offset gives the long form.
        assertEquals("1 hour ago", NewsDateUtils.getFormattedTimestamp(context, true, now, now - 90 * MINUTE));
        // Six days is still inside the relative range.
        assertEquals("6 days ago", NewsDateUtils.getFormattedTimestamp(context, true, now, now - 6 * DAY));
        // Future times within the break read as relative too.
        assertEquals("3h", NewsDateUtils.getFormattedTimestamp(context, false, now, now + 3 * HOUR));
    }

    @Test
    public void aWeekOrMoreAwayIsAnAbsoluteDateWithItsOrdinal() {
        long now = utc(2024, Calendar.JUNE, 20);
        // Seven days before 20 June is 13 June, which is the first offset shown as a date.
        String sameYear = NewsDateUtils.getFormattedTimestamp(context, false, now, now - 7 * DAY);
        assertEquals("13th Jun", sameYear);
        assertEquals("1st Jun", NewsDateUtils.getFormattedTimestamp(context, false, now, utc(2024, Calendar.JUNE, 1)));
        // Another year: the long form writes it with four digits.
        assertEquals("22nd Dec 2023", NewsDateUtils.getFormattedTimestamp(context, true, now, utc(2023, Calendar.DECEMBER, 22)));
        // The short form writes another year with two digits.
        assertEquals("3rd Mar 23", NewsDateUtils.getFormattedTimestamp(context, false, now, utc(2023, Calendar.MARCH, 3)));
    }
}
