/*
 * Holds Arabic relative-time labels for each TimeUnit in a long set and a short set. with wraps
 * the set that matches the requested style in a RelativeTimeFormatter.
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

internal object ArabicRelativeTimeFormatter : RelativeTimeFormatter.Factory {

    /**
     * Now has a single label. Every other unit has a fixed label for a count of one, followed by a
     * pattern whose %s takes the count.
     */
    private val longLabels: Map<TimeUnit, List<String>> = mapOf(
        Now to listOf("الآن"),
        Minutes to listOf("1ق", "%sق"),
        Hours to listOf("1 ساعة مضت", "%s ساعة مضت"),
        Days to listOf("1 يوما مضى", "%s يوما مضى")
    )

    /**
     * Both maps must cover all four TimeUnit entries with the same list shapes.
     */
    private val shortLabels: Map<TimeUnit, List<String>> = mapOf(
        Now to listOf("الآن"),
        Minutes to listOf("1د", "%sد"),
        Hours to listOf("1س", "%sس"),
        Days to listOf("1يوم", "%sيوم")
    )

    /**
     * The when is exhaustive over TimestampStyle, so adding a style will not compile until it gets
     * a label set here.
     */
    override fun with(style: TimestampStyle): TimestampFormatter = when (style) {
        LongTimestamp -> RelativeTimeFormatter(longLabels)
        ShortTimestamp -> RelativeTimeFormatter(shortLabels)
    }
}
