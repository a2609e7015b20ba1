/*
 * Formats a Calendar as the day without a leading zero, the full month name and a four-digit year,
 * in the given or default locale; a null calendar gives an empty string.
 */
package uk.co.quarator.authtoolkit.profiles

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class DateFormatter {
    companion object {
        fun convertDateToString(calendar: Calendar?, locale: Locale = Locale.getDefault()): String {
            // SimpleDateFormat is not thread-safe, so a new instance is made for each call instead
            // of being shared.
            val simpleDateFormat = SimpleDateFormat("d MMMM yyyy", locale)
            return if (calendar != null) simpleDateFormat.format(calendar.time) else ""
        }
    }
}
