/*
 * Supplies Arabic relative-time labels, one table per timestamp style, and wraps the chosen table
 * in a RelativeTimeFormatter.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.relative

import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimeUnit
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampFormatter
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampStyle

object ArabicRelativeTimeFormatter : RelativeTimeFormatter.Factory {

    /**
     * Each list gives the phrase for an amount of 1 first and a %s template for larger amounts.
     * Now has one entry, which is used for any amount.
     */
    private val labelsForLongTimestamps = mapOf(
        TimeUnit.Now to listOf("الآن"),
        TimeUnit.Minutes to listOf("1ق", "%sق"),
        TimeUnit.Hours to listOf("1 ساعة مضت", "%s ساعة مضت"),
        TimeUnit.Days to listOf("1 يوما مضى", "%s يوما مضى")
    )

    private val labelsForShortTimestamps = mapOf(
        TimeUnit.Now to listOf("الآن"),
        TimeUnit.Minutes to listOf("1د", "%sد"),
        TimeUnit.Hours to listOf("1س", "%sس"),
        TimeUnit.Days to listOf("1يوم", "%sيوم")
    )

    /**
     * Exhaustive over the two styles; each call builds a new formatter around the shared map.
     */
    override fun with(style: TimestampStyle): TimestampFormatter = when (style) {
        TimestampStyle.LongTimestamp -> RelativeTimeFormatter(labelsForLongTimestamps)
        TimestampStyle.ShortTimestamp -> RelativeTimeFormatter(labelsForShortTimestamps)
    }
}
