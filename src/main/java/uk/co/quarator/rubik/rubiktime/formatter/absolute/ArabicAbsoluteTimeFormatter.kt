/*
 * Formats an Arabic absolute date as the day, the Sudanese and Syrian month names joined by a
 * slash, and the year unless it matches the current year. The day and years come from the Calendar
 * wrapper, and the month names come from two formatters shared by every instance.
 */
package uk.co.quarator.rubik.rubiktime.formatter.absolute

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uk.co.quarator.rubik.rubiktime.formatter.TimestampFormatter
import uk.co.quarator.rubik.rubiktime.formatter.TimestampStyle
import uk.co.quarator.rubik.rubiktime.formatter.isLongTimestamp

class ArabicAbsoluteTimeFormatter internal constructor(private val style: TimestampStyle) : TimestampFormatter {

    private val calendar = Calendar()

    override fun format(time: Long, now: Long, isWithTime: Boolean): String {
        val date = Date(time)
        val day = calendar.dayOf(time)
        val year = calendar.yearOf(time)
        val nowYear = calendar.yearOf(now)
        // Short style keeps the last two digits, and %s prints no leading zero: 2023 gives 23, and
        // 2005 gives 5.
        val displayYear = if (isLongTimestamp(style)) year else year % 100
        // Both formatters sit in the companion and are shared across instances, so each use is
        // synchronized on the formatter.
        val syriaMonth = synchronized(syriaMonthFormat) { syriaMonthFormat.format(date) }
        val sudanMonth = synchronized(sudanMonthFormat) { sudanMonthFormat.format(date) }
        // The month is shown with both its Sudanese and Syrian names
        return when (year) {
            nowYear -> String.format("%s %s/%s", day, sudanMonth, syriaMonth)
            else -> String.format("%s %s/%s %s", day, sudanMonth, syriaMonth, displayYear)
        }
    }

    companion object {
        private val syriaMonthFormat: SimpleDateFormat = SimpleDateFormat("MMM", Locale("ar", "SY"))
        private val sudanMonthFormat: SimpleDateFormat = SimpleDateFormat("MMM", Locale("ar", "SD"))
    }
}
