package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.relative

import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimeUnit
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampFormatter
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampStyle

/**
 * Provides Spanish relative-time wording as fixed phrase tables, one for long and one for short
 * style. with hands the matching table to RelativeTimeFormatter, which does the formatting. Each
 * table maps a TimeUnit to a list: a single phrase for Now, and for the other units a literal "1"
 * phrase followed by a template with %s.
 */
object SpanishRelativeTimeFormatter : RelativeTimeFormatter.Factory {

    private val longPhrases = mapOf(
        TimeUnit.Now to listOf("Hace 1 minuto"),
        TimeUnit.Minutes to listOf("1 minuto", "%s minutos"),
        TimeUnit.Hours to listOf("1 hora", "%s horas"),
        TimeUnit.Days to listOf("1 día", "%s días")
    )

    private val shortPhrases = mapOf(
        TimeUnit.Now to listOf("1 minuto"),
        TimeUnit.Minutes to listOf("1m", "%sm"),
        TimeUnit.Hours to listOf("1h", "%sh"),
        TimeUnit.Days to listOf("1d", "%sd")
    )

    override fun with(style: TimestampStyle): TimestampFormatter {
        // Because this when is an expression with no else, the compiler requires it to cover every
        // TimestampStyle value.
        return when (style) {
            TimestampStyle.LongTimestamp -> RelativeTimeFormatter(longPhrases)
            TimestampStyle.ShortTimestamp -> RelativeTimeFormatter(shortPhrases)
        }
    }
}
