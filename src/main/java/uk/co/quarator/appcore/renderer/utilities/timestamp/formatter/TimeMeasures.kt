/*
 * Holds the millisecond thresholds and unit counts used for timestamp formatting. Division
 * truncates, so 119,999 ms measured in Minutes gives 1, and anything under a minute gives 0.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter

private const val MINUTE_MILLIS = 60_000L
private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
private const val DAY_MILLIS = 24 * HOUR_MILLIS

/**
 * The comparisons are signed, so a negative duration passes every isLessThan check.
 */
internal fun Long.isLessThanOneMinute() = this < MINUTE_MILLIS

internal fun Long.isLessThanOneHour() = this < HOUR_MILLIS

internal fun Long.isLessThanOneDay() = this < DAY_MILLIS

/**
 * The whole number of units in this many milliseconds; Now counts as 0.
 */
internal infix fun Long.measuredIn(unit: TimeUnit): Int = when (unit) {
    TimeUnit.Now -> 0
    TimeUnit.Minutes -> (this / MINUTE_MILLIS).toInt()
    TimeUnit.Hours -> (this / HOUR_MILLIS).toInt()
    TimeUnit.Days -> (this / DAY_MILLIS).toInt()
}

fun TimestampStyle.isLongTimestamp() = this == TimestampStyle.LongTimestamp
