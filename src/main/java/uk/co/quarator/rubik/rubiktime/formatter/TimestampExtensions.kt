/*
 * Converts millisecond spans to whole minutes, hours or days by truncating division, and supplies
 * the threshold checks that TimeUnit.of relies on.
 */
package uk.co.quarator.rubik.rubiktime.formatter

import kotlin.math.max

/**
 * max clamps negative spans, so a future time such as -120_000 also counts as under a minute.
 */
fun Long.isLessThanOneMinute(): Boolean = max(0, inMinutes()) == 0

fun Long.inDays() = (this / 86_400_000).toInt()

fun Long.inHours() = (this / 3_600_000).toInt()

fun Long.inMinutes() = (this / 60_000).toInt()

internal fun Long.isLessThanOneDay(): Boolean = this < 86_400_000

internal fun Long.isLessThanOneHour(): Boolean = this < 3_600_000

internal fun Long.measuredIn(unit: TimeUnit): Int {
    return when (unit) {
        // Now always reports a count of 1 instead of measuring the span.
        TimeUnit.Now -> 1
        TimeUnit.Minutes -> inMinutes()
        TimeUnit.Hours -> inHours()
        TimeUnit.Days -> inDays()
    }
}
