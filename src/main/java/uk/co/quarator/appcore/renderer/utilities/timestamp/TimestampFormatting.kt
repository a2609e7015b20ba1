package uk.co.quarator.appcore.renderer.utilities.timestamp

import java.util.Locale
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampStyle

/**
 * Formats this time (epoch milliseconds) as seen at now: relative text within
 * absoluteTimeInterval of now, the date beyond it, in the locale's language.
 */
fun Long.formatTimeStamp(
    now: Long,
    locale: Locale,
    style: TimestampStyle,
    absoluteTimeInterval: Long,
    isWithTime: Boolean,
): String = TimestampFormatterFactory(locale, style, absoluteTimeInterval)
    .create(this, now)
    .format(this, now, isWithTime)

/**
 * A language code such as "en-gb" or "cy" as a Locale.
 */
fun String.toLocale(): Locale = Locale.forLanguageTag(this)
