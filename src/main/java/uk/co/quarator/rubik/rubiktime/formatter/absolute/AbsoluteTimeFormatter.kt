/*
 * Formats a timestamp as a calendar date in the given locale. format reads both years through the
 * Calendar wrapper, asks DatePattern for a pattern, and renders it with a new SimpleDateFormat on
 * each call.
 */
package uk.co.quarator.rubik.rubiktime.formatter.absolute

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uk.co.quarator.rubik.rubiktime.formatter.TimestampFormatter
import uk.co.quarator.rubik.rubiktime.formatter.TimestampStyle

class AbsoluteTimeFormatter(private val locale: Locale, private val style: TimestampStyle) : TimestampFormatter {

    /**
     * Years are compared in the device's zone through this wrapper.
     */
    private val calendar = Calendar()

    override fun format(time: Long, now: Long, isWithTime: Boolean): String {
        val date = Date(time)
        val nowYear = calendar.yearOf(now)
        val year = calendar.yearOf(time)
        val pattern = DatePattern.from(year, nowYear, style, isWithTime)
        return SimpleDateFormat(pattern, locale).format(date)
    }

    companion object {

        fun create(locale: Locale, style: TimestampStyle): TimestampFormatter {
            // Only the language code is checked, so ar-EG and ar-SA both take the Arabic path
            // whatever their country.
            return if (locale.language == "ar") {
                ArabicAbsoluteTimeFormatter(style)
            } else {
                AbsoluteTimeFormatter(locale, style)
            }
        }
    }
}
