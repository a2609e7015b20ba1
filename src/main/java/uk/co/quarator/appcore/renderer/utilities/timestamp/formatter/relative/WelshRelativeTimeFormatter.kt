package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.relative

import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimeUnit
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampFormatter
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampStyle

/**
 * Provides Welsh relative-time wording in the same way, as long and short phrase tables passed to
 * RelativeTimeFormatter by with. Unlike the Spanish tables, some Welsh lists have three entries.
 */
object WelshRelativeTimeFormatter : RelativeTimeFormatter.Factory {

    private val longPhrases = mapOf(
        TimeUnit.Now to listOf("Eiliad yn ôl"),
        TimeUnit.Minutes to listOf("1 munud yn ôl", "2 funud yn ôl", "%s munud yn ôl"),
        TimeUnit.Hours to listOf("1 awr yn ôl", "%s awr yn ôl"),
        TimeUnit.Days to listOf("1 o ddyddiau yn ôl", "%s o ddyddiau yn ôl")
    )

    private val shortPhrases = mapOf(
        TimeUnit.Now to listOf("Nawr"),
        TimeUnit.Minutes to listOf("1m", "%sm"),
        TimeUnit.Hours to listOf("1a", "%sa"),
        TimeUnit.Days to listOf("1d", "2dd", "%sd")
    )

    override fun with(style: TimestampStyle): TimestampFormatter {
        return when (style) {
            TimestampStyle.LongTimestamp -> RelativeTimeFormatter(longPhrases)
            TimestampStyle.ShortTimestamp -> RelativeTimeFormatter(shortPhrases)
        }
    }
}
