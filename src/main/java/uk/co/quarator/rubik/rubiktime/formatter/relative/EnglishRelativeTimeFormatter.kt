/*
 * Holds English relative-time labels for each TimeUnit and gives RelativeTimeFormatter the long or
 * short set that matches the requested style.
 */
package uk.co.quarator.rubik.rubiktime.formatter.relative

import uk.co.quarator.rubik.rubiktime.formatter.TimeUnit
import uk.co.quarator.rubik.rubiktime.formatter.TimeUnit.Days
import uk.co.quarator.rubik.rubiktime.formatter.TimeUnit.Hours
import uk.co.quarator.rubik.rubiktime.formatter.TimeUnit.Minutes
import uk.co.quarator.rubik.rubiktime.formatter.TimeUnit.Now
import uk.co.quarator.rubik.rubiktime.formatter.TimestampFormatter
import uk.co.quarator.rubik.rubiktime.formatter.TimestampStyle
import uk.co.quarator.rubik.rubiktime.formatter.TimestampStyle.LongTimestamp
import uk.co.quarator.rubik.rubiktime.formatter.TimestampStyle.ShortTimestamp

internal object EnglishRelativeTimeFormatter : RelativeTimeFormatter.Factory {

    /**
     * Each unit other than Now pairs a singular label, such as "1 hour ago", with a plural pattern
     * whose %s is left for the count.
     */
    private val longLabels: Map<TimeUnit, List<String>> = mapOf(
        Now to listOf("just now"),
        Minutes to listOf("1 min ago", "%s mins ago"),
        Hours to listOf("1 hour ago", "%s hours ago"),
        Days to listOf("1 day ago", "%s days ago")
    )

    /**
     * The short set shortens units to one letter but keeps "ago", as in "1h ago". Now becomes
     * "now" instead of "just now".
     */
    private val shortLabels: Map<TimeUnit, List<String>> = mapOf(
        Now to listOf("now"),
        Minutes to listOf("1m ago", "%sm ago"),
        Hours to listOf("1h ago", "%sh ago"),
        Days to listOf("1d ago", "%sd ago")
    )

    /**
     * A new RelativeTimeFormatter is built on each call, but it shares this object's map.
     */
    override fun with(style: TimestampStyle): TimestampFormatter = when (style) {
        LongTimestamp -> RelativeTimeFormatter(longLabels)
        ShortTimestamp -> RelativeTimeFormatter(shortLabels)
    }
}
