/*
 * Formats an epoch-millisecond timestamp as en-GB text: time only when the predicate says today,
 * otherwise time then day, short month and year.
 */
package uk.co.quarator.rubik.plugin.cell.postheading

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun Long.toDateString(isTimestampForToday: (Long) -> Boolean): String {
    val isToday = isTimestampForToday(this)
    val timeAtLocale = SimpleDateFormat("HH:mm", Locale("en", "GB"))
    val dateAtLocale = SimpleDateFormat("HH:mm dd MMM yyyy", Locale("en", "GB"))
    return if (isToday) {
        timeAtLocale
    } else {
        dateAtLocale
    }.format(Date(this))
}
