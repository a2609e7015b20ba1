/*
 * Picks a date pattern by checking conditions in order. A requested time wins, so timed labels
 * always show the full year. Otherwise the current year drops the year, and short style shortens
 * it.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.absolute

import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampStyle
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.isLongTimestamp

object DatePattern {

    fun from(year: Int, currentYear: Int, style: TimestampStyle, isWithTime: Boolean = false): String = when {
        // 31 Dec 2001, 17:52
        isWithTime -> "d MMM yyyy, HH:mm"

        // 31 Dec
        year == currentYear -> "d MMM"

        // 31 Dec 2001
        style.isLongTimestamp() -> "d MMM yyyy"

        // 31 Dec 01
        else -> "d MMM yy"
    }
}
