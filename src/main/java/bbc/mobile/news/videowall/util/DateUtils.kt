/*
 * Formats a timestamp as relative time: elapsed millis from the injected clock select the largest
 * supported unit reached, whose HumanTime strings receive the whole count.
 */
package bbc.mobile.news.videowall.util

import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min

class DateUtils(
    private val timeNowProvider: () -> Long,
    private val humanTime: HumanTime
) {

    private fun pickUnit(elapsed: Long, start: Int = 0): TimeUnit {
        var index = start
        // Advances while the next unit's length fits the absolute elapsed time, so 90 minutes
        // yields HOURS.
        while (humanTime.supportedUnits().lastIndex != index && humanTime.supportedUnits()[index+1].toMillis(1) <= abs(elapsed)) {
            index++
        }

        return humanTime.supportedUnits()[index]
    }

    private fun formatTimeString(list: List<String>, millis: Long, unit: TimeUnit): String {
        val amount = unit.convert(millis, TimeUnit.MILLISECONDS).toInt()
        // Counts index the strings, clamped to the last: 5 hours with three strings uses index 2.
        return String.format(list[min(abs(amount), list.lastIndex)], amount)
    }

    fun getRelativeTimestamp(timestamp: Long): String {
        val elapsed = timeNowProvider() - timestamp
        val unit = pickUnit(elapsed)
        return formatTimeString(
            humanTime.timeString(unit), elapsed, unit
        )
    }

    interface HumanTime {
        fun supportedUnits(): List<TimeUnit> = listOf(TimeUnit.MINUTES, TimeUnit.HOURS, TimeUnit.DAYS)
        fun timeString(unit: TimeUnit): List<String>
    }
}
