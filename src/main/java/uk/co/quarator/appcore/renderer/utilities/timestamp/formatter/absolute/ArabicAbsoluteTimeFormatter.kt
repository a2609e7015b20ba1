/*
 * Builds an Arabic absolute date from the day of month, the month name in both Sudanese and Syrian
 * Arabic, and a year only when it differs from now's year. Day and year come from a per-instance
 * Calendar, and month names come from two shared formatters.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.absolute

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampFormatter
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampStyle
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.isLongTimestamp

class ArabicAbsoluteTimeFormatter(private val style: TimestampStyle) : TimestampFormatter {

    /**
     * There is one per formatter, and every query sets its time before reading.
     */
    private val calendar = Calendar()

    override fun format(time: Long, now: Long, isWithTime: Boolean): String {
        val date = Date(time)
        val dayOf = calendar.dayOf(time)
        val yearOfTime = calendar.yearOf(time)
        val yearOfNow = calendar.yearOf(now)
        // Short style keeps the last two digits without padding, so year 2007 gives 7.
        val shortYear = if (style.isLongTimestamp()) yearOfTime else yearOfTime % 100
        // The month formatters are shared by all instances, so each use locks the formatter first.
        val syriaMonth = synchronized(syriaMonthFormat) { syriaMonthFormat.format(date) }
        val sudanMonth = synchronized(sudanMonthFormat) { sudanMonthFormat.format(date) }

        return if (yearOfTime == yearOfNow) {
            // day, then the Sudanese and Syrian month names
            String.format("%s %s/%s", dayOf, sudanMonth, syriaMonth)
        } else {
            // same as above, followed by the year
            String.format("%s %s/%s %s", dayOf, sudanMonth, syriaMonth, shortYear)
        }
    }

    companion object {
        private val syriaMonthFormat = SimpleDateFormat("MMM", Locale("ar", "SY"))
        private val sudanMonthFormat = SimpleDateFormat("MMM", Locale("ar", "SD"))
    }
}
