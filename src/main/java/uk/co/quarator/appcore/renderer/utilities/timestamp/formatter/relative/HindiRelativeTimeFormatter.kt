/*
 * Supplies Hindi relative-time labels for both timestamp styles; the factory returns a
 * RelativeTimeFormatter over the matching table.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.relative

import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimeUnit
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampFormatter
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampStyle

object HindiRelativeTimeFormatter : RelativeTimeFormatter.Factory {

    /**
     * Amount 1 takes the first entry, and any other amount, zero included, takes the last, which
     * holds the %s slot.
     */
    private val labelsForLongTimestamps = mapOf(
        TimeUnit.Now to listOf("अभी"),
        TimeUnit.Minutes to listOf("1 मिनट पहले", "%s मिनट पहले"),
        TimeUnit.Hours to listOf("1 घंटे पहले", "%s घंटे पहले"),
        TimeUnit.Days to listOf("1 दिन पहले", "%s दिन पहले")
    )

    /**
     * Short labels put no space between number and unit, so amount 3 of Hours gives 3 followed
     * directly by the unit word.
     */
    private val labelsForShortTimestamps = mapOf(
        TimeUnit.Now to listOf("अब"),
        TimeUnit.Minutes to listOf("1मिनट", "%sमिनट"),
        TimeUnit.Hours to listOf("1घंटे", "%sघंटे"),
        TimeUnit.Days to listOf("1दिन", "%sदिन")
    )

    override fun with(style: TimestampStyle): TimestampFormatter = when (style) {
        TimestampStyle.LongTimestamp -> RelativeTimeFormatter(labelsForLongTimestamps)
        TimestampStyle.ShortTimestamp -> RelativeTimeFormatter(labelsForShortTimestamps)
    }
}
