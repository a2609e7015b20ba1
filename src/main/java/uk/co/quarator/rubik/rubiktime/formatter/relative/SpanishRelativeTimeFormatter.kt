/*
 * Supplies Spanish phrase maps to RelativeTimeFormatter, one map for each style. For each unit,
 * the first phrase serves a count of 1 and the last phrase serves every other count. The Now list
 * has one fixed phrase with no slot for the count.
 */
package uk.co.quarator.rubik.rubiktime.formatter.relative

import uk.co.quarator.rubik.rubiktime.formatter.TimeUnit
import uk.co.quarator.rubik.rubiktime.formatter.TimestampFormatter
import uk.co.quarator.rubik.rubiktime.formatter.TimestampStyle

object SpanishRelativeTimeFormatter : RelativeTimeFormatter.Factory {
    private val phrases_long = mapOf(
        TimeUnit.Now to listOf("Hace 1 minuto"),
        TimeUnit.Minutes to listOf("1 minuto", "%s minutos"),
        TimeUnit.Hours to listOf("1 hora", "%s horas"),
        TimeUnit.Days to listOf("1 día", "%s días")
    )

    private val phrases_short = mapOf(
        TimeUnit.Now to listOf("1 minuto"),
        TimeUnit.Minutes to listOf("1m", "%sm"),
        TimeUnit.Hours to listOf("1h", "%sh"),
        TimeUnit.Days to listOf("1d", "%sd")
    )

    /**
     * The when has no else, so the compiler requires a branch here for every TimestampStyle value.
     */
    override fun with(style: TimestampStyle): TimestampFormatter =
        when (style) {
            TimestampStyle.LongTimestamp -> RelativeTimeFormatter(phrases_long)
            TimestampStyle.ShortTimestamp -> RelativeTimeFormatter(phrases_short)
        }
}
