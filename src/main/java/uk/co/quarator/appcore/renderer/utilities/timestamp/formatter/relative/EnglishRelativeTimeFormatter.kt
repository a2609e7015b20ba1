/*
 * Supplies English relative-time labels for the long and short styles and hands the selected table
 * to a RelativeTimeFormatter.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.relative

import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimeUnit
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampFormatter
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampStyle

object EnglishRelativeTimeFormatter : RelativeTimeFormatter.Factory {

    /**
     * Second entries are templates: with amount 5, phraseFor falls back to index 1 and
     * String.format yields 5 mins ago.
     */
    private val labelsForLongTimestamps = mapOf(
        TimeUnit.Now to listOf("just now"),
        TimeUnit.Minutes to listOf("1 min ago", "%s mins ago"),
        TimeUnit.Hours to listOf("1 hour ago", "%s hours ago"),
        TimeUnit.Days to listOf("1 day ago", "%s days ago")
    )

    /**
     * The fixed first entries carry no %s, so the amount passed to String.format is ignored for
     * them.
     */
    private val labelsForShortTimestamps = mapOf(
        TimeUnit.Now to listOf("now"),
        TimeUnit.Minutes to listOf("1m ago", "%sm ago"),
        TimeUnit.Hours to listOf("1h ago", "%sh ago"),
        TimeUnit.Days to listOf("1d ago", "%sd ago")
    )

    override fun with(style: TimestampStyle): TimestampFormatter = when (style) {
        TimestampStyle.LongTimestamp -> RelativeTimeFormatter(labelsForLongTimestamps)
        TimestampStyle.ShortTimestamp -> RelativeTimeFormatter(labelsForShortTimestamps)
    }
}
