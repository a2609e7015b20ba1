/*
 * Formats an epoch-millisecond time as an absolute date in the device's default zone. The pattern
 * depends on whether the time's year matches the year of now. The companion factory sends Arabic
 * locales to a separate formatter.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.absolute

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampFormatter
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampStyle

class AbsoluteTimeFormatter(private val locale: Locale, private val style: TimestampStyle) : TimestampFormatter {

    override fun format(time: Long, now: Long, isWithTime: Boolean): String {
        // Both instants use the default zone, so the year comparison follows the device's local
        // calendar.
        val localTime = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDateTime()
        val yearOfNow = Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).year
        val pattern = DatePattern.from(localTime.year, yearOfNow, style, isWithTime)

        return DateTimeFormatter.ofPattern(pattern, locale).format(localTime)
    }

    companion object {
        /**
         * Matches on language alone, so every Arabic region gets the Arabic formatter.
         */
        fun create(locale: Locale, style: TimestampStyle): TimestampFormatter = when (locale.language) {
            "ar" -> ArabicAbsoluteTimeFormatter(style)
            else -> AbsoluteTimeFormatter(locale, style)
        }
    }
}
