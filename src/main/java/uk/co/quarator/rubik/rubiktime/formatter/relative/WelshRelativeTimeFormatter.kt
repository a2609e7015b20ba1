/*
 * Supplies Welsh phrase maps to RelativeTimeFormatter, one map for each style, in the same shape
 * as the other list-based languages.
 */
package uk.co.quarator.rubik.rubiktime.formatter.relative

import uk.co.quarator.rubik.rubiktime.formatter.TimeUnit
import uk.co.quarator.rubik.rubiktime.formatter.TimestampFormatter
import uk.co.quarator.rubik.rubiktime.formatter.TimestampStyle

object WelshRelativeTimeFormatter : RelativeTimeFormatter.Factory {
    /**
     * Minutes has three entries so that a count of 2 gets its own wording. Counts of 3 and above,
     * and counts below 1, use the %s phrase, so 5 gives "5 munud yn ôl".
     */
    private val phrases_long = mapOf(
        TimeUnit.Now to listOf("Eiliad yn ôl"),
        TimeUnit.Minutes to listOf("1 munud yn ôl", "2 funud yn ôl", "%s munud yn ôl"),
        TimeUnit.Hours to listOf("1 awr yn ôl", "%s awr yn ôl"),
        TimeUnit.Days to listOf("1 o ddyddiau yn ôl", "%s o ddyddiau yn ôl")
    )

    /**
     * Days likewise gives a count of 2 its own short form. Every other count above 1 uses "%sd".
     */
    private val phrases_short = mapOf(
        TimeUnit.Now to listOf("Nawr"),
        TimeUnit.Minutes to listOf("1m", "%sm"),
        TimeUnit.Hours to listOf("1a", "%sa"),
        TimeUnit.Days to listOf("1d", "2dd", "%sd")
    )

    override fun with(style: TimestampStyle): TimestampFormatter =
        when (style) {
            TimestampStyle.LongTimestamp -> RelativeTimeFormatter(phrases_long)
            TimestampStyle.ShortTimestamp -> RelativeTimeFormatter(phrases_short)
        }
}
