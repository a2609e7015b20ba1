/*
 * Formats how long ago a timestamp was, picking a unit from the gap to the injected clock and
 * filling that unit's HumanTime string with the count.
 */
package uk.co.quarator.cubit.utils

import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min

class DateUtils(private val timeNowProvider: () -> Long, private val humanTime: HumanTime) {
    /**
     * Steps up while the next unit fits: with the default units, 5,400,000 ms passes HOURS but not
     * DAYS.
     */
    private fun pickUnit(number: Long, unitIndex: Int = 0): TimeUnit =
        if (humanTime.supportedUnits().lastIndex != unitIndex
            && humanTime.supportedUnits()[unitIndex + 1].toMillis(1) <= abs(number)
        ) pickUnit(number, unitIndex + 1)
        else humanTime.supportedUnits()[unitIndex]

    private fun formatTimeString(strings: List<String>, number: Long, unit: TimeUnit): String {
        val timeInUnit = unit.convert(number, TimeUnit.MILLISECONDS).toInt()
        // Counts past the last index reuse the final string, and negative counts index by their
        // size.
        val string = strings[min(abs(timeInUnit), strings.lastIndex)]
        return String.format(string, timeInUnit)
    }

    fun getRelativeTimestamp(timestamp: Long): String {
        val diff = timeNowProvider() - timestamp
        val unit = pickUnit(diff)

        return formatTimeString(humanTime.timeString(unit), diff, unit)
    }

    interface HumanTime {
        fun timeString(unit: TimeUnit): List<String>

        fun supportedUnits(): List<TimeUnit> = listOf(TimeUnit.MINUTES, TimeUnit.HOURS, TimeUnit.DAYS)
    }
}
