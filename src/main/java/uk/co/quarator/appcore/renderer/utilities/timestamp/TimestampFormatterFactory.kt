/*
 * Chooses absolute or relative formatting by how far a time lies from now, using the locale and
 * style fixed at construction.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp

import java.util.Locale
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampFormatter
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampStyle
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.absolute.AbsoluteTimeFormatter
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.relative.RelativeTimeFormatter

class TimestampFormatterFactory(
    val locale: Locale,
    val style: TimestampStyle,
    private val absoluteTimeInterval: Long,
) {
    fun create(
        time: Long,
        now: Long,
    ): TimestampFormatter {
        // abs treats past and future alike; with a 604800000 interval, 8 days away (691200000)
        // goes absolute, while exactly 7 days stays relative because the test is strictly greater.
        val timeDiff = kotlin.math.abs(now - time)
        return when {
            timeDiff > absoluteTimeInterval -> {
                AbsoluteTimeFormatter.create(locale, style)
            }
            else -> {
                RelativeTimeFormatter.create(locale.language, style)
            }
        }
    }
}
