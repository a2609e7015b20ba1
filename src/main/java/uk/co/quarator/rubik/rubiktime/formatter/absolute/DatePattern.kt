/*
 * Picks a SimpleDateFormat pattern based on whether the time is wanted, whether the year is
 * current, and the style.
 */
package uk.co.quarator.rubik.rubiktime.formatter.absolute

import uk.co.quarator.rubik.rubiktime.formatter.TimestampStyle
import uk.co.quarator.rubik.rubiktime.formatter.isLongTimestamp

object DatePattern {

    fun from(year: Int, currentYear: Int, style: TimestampStyle, isWithTime: Boolean = false): String {
        return when {
            // Time takes precedence, so the full year is printed even for the current year or
            // short style.
            isWithTime -> "d MMM yyyy, HH:mm"
            year == currentYear -> "d MMM"
            isLongTimestamp(style) -> "d MMM yyyy"
            else -> "d MMM yy"
        }
    }
}
