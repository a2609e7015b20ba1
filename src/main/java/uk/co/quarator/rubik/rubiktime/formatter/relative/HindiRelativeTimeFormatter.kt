/*
 * Holds Hindi relative-time labels for each TimeUnit in long and short forms. with selects one set
 * by style and gives it to a RelativeTimeFormatter.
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

internal object HindiRelativeTimeFormatter : RelativeTimeFormatter.Factory {

    /**
     * The lists follow the same shape as the other languages. Now has one entry, and each other
     * unit has a count-of-one label plus a %s pattern.
     */
    private val longLabels: Map<TimeUnit, List<String>> = mapOf(
        Now to listOf("अभी"),
        Minutes to listOf("1 मिनट पहले", "%s मिनट पहले"),
        Hours to listOf("1 घंटे पहले", "%s घंटे पहले"),
        Days to listOf("1 दिन पहले", "%s दिन पहले")
    )

    /**
     * Short labels join the count directly to the unit word with no space, as in the 1 and %s
     * entries.
     */
    private val shortLabels: Map<TimeUnit, List<String>> = mapOf(
        Now to listOf("अब"),
        Minutes to listOf("1मिनट", "%sमिनट"),
        Hours to listOf("1घंटे", "%sघंटे"),
        Days to listOf("1दिन", "%sदिन")
    )

    /**
     * Exhaustive over both TimestampStyle entries, so each style maps to exactly one of the two
     * label sets.
     */
    override fun with(style: TimestampStyle): TimestampFormatter = when (style) {
        LongTimestamp -> RelativeTimeFormatter(longLabels)
        ShortTimestamp -> RelativeTimeFormatter(shortLabels)
    }
}
