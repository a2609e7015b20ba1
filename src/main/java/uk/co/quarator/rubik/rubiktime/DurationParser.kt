/*
 * Turns a Duration into three kinds of text: a clock string, a spoken-style phrase built from
 * plural resources, and a short summary chosen from string resources by range. The first two share
 * one hours, minutes and seconds split; the third works from whole seconds alone. All resources
 * come from the given Context.
 */
package uk.co.quarator.rubik.rubiktime

import android.content.Context
import kotlin.time.Duration

internal class DurationParser(val context: Context) {

    // Splits the duration into whole hours, minutes and seconds
    private fun toHoursMinutesSeconds(duration: Duration): Triple<Int, Int, Int> {
        // Fractions of a second are dropped, and hours are not capped at 24: 90061 s gives (25, 1,
        // 1).
        val totalSeconds = duration.inWholeSeconds
        return Triple(
            (totalSeconds / 3600).toInt(),
            (totalSeconds % 3600 / 60).toInt(),
            (totalSeconds % 60).toInt()
        )
    }

    /**
     * A zero unit is left out entirely. Otherwise the quantity both picks the plural form and
     * fills it in, and a space is appended so the parts can be joined.
     */
    private fun formatPluralPart(timeMeasure: Int, timeMeasureText: Int): String =
        if (timeMeasure != 0) {
            val text = context.resources.getQuantityString(timeMeasureText, timeMeasure, timeMeasure)
            text.trim() + " "
        } else {
            ""
        }

    fun convertDurationToHHMMSS(duration: Duration): String {
        val (hours, minutes, seconds) = toHoursMinutesSeconds(duration)

        // Hours appear only when non-zero: 125 s gives 02:05, and 3725 s gives 01:02:05.
        return if (hours == 0) {
            String.format("%02d:%02d", minutes, seconds)
        } else {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    fun convertDurationToHHMMSSText(duration: Duration): String {
        val (hours, minutes, seconds) = toHoursMinutesSeconds(duration)

        val accessibilityHours = formatPluralPart(hours, R.plurals.accessibility_hours)

        val accessibilityMinutes = formatPluralPart(minutes, R.plurals.accessibility_minutes)

        val accessibilitySeconds = formatPluralPart(seconds, R.plurals.accessibility_seconds)

        // The trailing space of the last unit shown is trimmed. A zero duration yields an empty
        // string.
        return (accessibilityHours + accessibilityMinutes + accessibilitySeconds).trim()
    }

    fun getDurationText(duration: Duration): String {
        val minutesAndSeconds = duration.inWholeSeconds

        // Exactly 60 and 61 seconds have their own strings. For example, 75 s uses
        // duration_min_secs with 15, 150 s uses duration_mins with 2, and 3725 s uses
        // duration_hour_mins with 2.
        return when (minutesAndSeconds) {
            in 0 until 60 ->
                context.getString(R.string.duration_secs, minutesAndSeconds.toString())

            60L ->
                context.getString(R.string.duration_min)

            61L ->
                context.getString(R.string.duration_min_sec)

            in 62 until 120 ->
                context.getString(R.string.duration_min_secs, (minutesAndSeconds - 60).toString())

            in 120 until 3600 ->
                context.getString(R.string.duration_mins, (minutesAndSeconds / 60).toString())

            in 3600 until 3660 ->
                context.getString(R.string.duration_hour)

            in 3660 until 3720 ->
                context.getString(R.string.duration_hour_min)

            in 3720 until 7200 ->
                context.getString(R.string.duration_hour_mins, ((minutesAndSeconds - 3600) / 60).toString())

            else ->
                context.getString(R.string.duration_hours, (minutesAndSeconds / 3600).toString())
        }
    }
}
