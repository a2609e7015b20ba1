/*
 * Picks absolute or relative timestamp formatting by how far a time lies from now; locale and
 * style are fixed for each factory.
 */
package uk.co.quarator.rubik.rubiktime

import java.util.Locale
import kotlin.math.abs
import uk.co.quarator.rubik.rubiktime.formatter.TimestampFormatter
import uk.co.quarator.rubik.rubiktime.formatter.TimestampStyle
import uk.co.quarator.rubik.rubiktime.formatter.absolute.AbsoluteTimeFormatter
import uk.co.quarator.rubik.rubiktime.formatter.relative.RelativeTimeFormatter

internal class TimestampFormatterFactory(
    val locale: Locale,
    val style: TimestampStyle,
    private val absoluteTimeInterval: Long
) {
    fun create(time: Long, now: Long): TimestampFormatter =
        if (abs(now - time) > absoluteTimeInterval) {
            AbsoluteTimeFormatter.create(locale, style)
        } else {
            RelativeTimeFormatter.create(locale.language, style)
        }
}
