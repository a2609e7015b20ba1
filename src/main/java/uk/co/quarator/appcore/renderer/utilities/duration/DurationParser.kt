/*
 * Turns Durations into three kinds of text: a clock string, a spelled-out phrase built from plural
 * resources for accessibility, and a short label chosen by range. Each one truncates to whole
 * units, so fractions are dropped. All localised text is read through the held context.
 */
package uk.co.quarator.appcore.renderer.utilities.duration

import android.content.Context
import androidx.annotation.PluralsRes
import uk.co.quarator.appcore.renderer.utilities.R
import kotlin.time.Duration

class DurationParser(private val context: Context) {
    /**
     * A zero count yields an empty string, which omits that unit. Any other count gives the
     * trimmed plural phrase plus one trailing space as a separator, and the caller trims the final
     * space.
     */
    private fun formatQuantity(timeMeasure: Int, @PluralsRes timeMeasureText: Int): String =
        if (timeMeasure == 0) {
            ""
        } else {
            "${context.resources.getQuantityString(timeMeasureText, timeMeasure, timeMeasure)
                .trim()} "
        }

    fun convertDurationToHHMMSS(duration: Duration): String {
        val hours = duration.inWholeHours
        // Minutes and seconds wrap at 60, but hours do not. For example, 3725 s gives 01:02:05 and
        // 90000 s gives 25:00:00.
        val minutes = (duration.inWholeMinutes % 60).toInt()
        val seconds = (duration.inWholeSeconds % 60).toInt()

        // Under an hour the hours field is dropped, so 125 s gives 02:05.
        return if (hours == 0L) {
            String.format("%02d:%02d", minutes, seconds)
        } else {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    fun convertDurationToHHMMSSText(duration: Duration): String {
        val hours = duration.inWholeHours
        val minutes = (duration.inWholeMinutes % 60).toInt()
        val seconds = (duration.inWholeSeconds % 60).toInt()

        // For 3605 s only the hour and second phrases appear, because zero minutes add nothing. A
        // zero duration gives an empty string.
        return (formatQuantity(hours.toInt(), R.plurals.accessibility_hours) + formatQuantity(
            minutes,
            R.plurals.accessibility_minutes,
        ) + formatQuantity(
            seconds,
            R.plurals.accessibility_seconds,
        )).trim()
    }

    fun getDurationText(duration: Duration): String {
        // Negative durations miss every range and reach the else branch.
        return when (duration.inWholeSeconds) {
            in 0L..59L -> {
                context.getString(R.string.duration_secs, "${duration.inWholeSeconds}")
            }
            60L -> {
                context.getString(R.string.duration_min)
            }
            61L -> {
                context.getString(R.string.duration_min_sec)
            }
            in 62L..119L -> {
                val secondsPastMinute = duration.inWholeSeconds - 60L
                context.getString(R.string.duration_min_secs, "$secondsPastMinute")
            }
            in 120L..3599L -> {
                // Integer division truncates, so 179 s shows 2.
                val mins = duration.inWholeSeconds / 60L
                context.getString(R.string.duration_mins, "$mins")
            }
            in 3600L..3659L -> {
                context.getString(R.string.duration_hour)
            }
            in 3660L..3719L -> {
                context.getString(R.string.duration_hour_min)
            }
            in 3720L..7199L -> {
                // For example, 3900 s gives (3900 - 3600) / 60 = 5, and 7199 s gives 59.
                val minutesPastHour = (duration.inWholeSeconds - 3600L) / 60L
                context.getString(R.string.duration_hour_mins, "$minutesPastHour")
            }
            else -> {
                // Fractions of an hour are dropped, so 9000 s gives 2.
                val hours = duration.inWholeSeconds / 3600L
                context.getString(R.string.duration_hours, "$hours")
            }
        }
    }
}
