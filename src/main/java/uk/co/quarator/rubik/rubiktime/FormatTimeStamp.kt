package uk.co.quarator.rubik.rubiktime

import java.util.Locale
import uk.co.quarator.rubik.rubiktime.formatter.TimestampStyle

/**
 * Formats [time] as seen at [now]: relative ("5 minutes ago") within absoluteTimeInterval of now,
 * else as a date, in the language of [locale].
 */
internal fun formatTimeStamp(
    time: Long,
    now: Long,
    locale: Locale,
    style: TimestampStyle,
    absoluteTimeInterval: Long,
    isWithTime: Boolean
): String = TimestampFormatterFactory(locale, style, absoluteTimeInterval)
    .create(time, now)
    .format(time, now, isWithTime)

/**
 * The locale of a language code such as "en-gb" or "cy".
 */
internal fun String.toLocale(): Locale = Locale.forLanguageTag(this)
