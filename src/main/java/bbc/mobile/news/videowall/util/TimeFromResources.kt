/*
 * Supplies HumanTime strings from Android string-array resources, choosing the long or short array
 * for minutes, hours or days; the array ids come from a replaceable ResourceMapper.
 */
package bbc.mobile.news.videowall.util

import android.content.res.Resources
import bbc.mobile.news.videowall.R
import java.util.concurrent.TimeUnit

class TimeFromResources(
    private val resources: Resources,
    private val longFormat: Boolean,
    private val mapper: ResourceMapper = ResourceMapper()
) : DateUtils.HumanTime {
    override fun timeString(unit: TimeUnit): List<String> {

        if (unit !in supportedUnits()) throw IllegalArgumentException("Unsupported time unit requested")

        val stringArrayRes = when (unit) {
            TimeUnit.MINUTES -> if (longFormat) mapper.minutesLong else mapper.minutesShort
            TimeUnit.HOURS -> if (longFormat) mapper.hoursLong else mapper.hoursShort
            TimeUnit.DAYS -> if (longFormat) mapper.daysLong else mapper.daysShort
            else -> throw IllegalArgumentException("Unsupported time unit requested")
        }

        // DateUtils indexes this list by count, so entry order matters: index n formats a count of
        // n, and the last entry covers larger counts.
        return resources.getStringArray(stringArrayRes).asList()
    }

    /**
     * Defaults point at the app's arrays; other ids can be passed in.
     */
    data class ResourceMapper(
        val minutesLong: Int = R.array.date_long_minutes,
        val minutesShort: Int = R.array.date_short_minutes,
        val hoursLong: Int = R.array.date_long_hours,
        val hoursShort: Int = R.array.date_short_hours,
        val daysLong: Int = R.array.date_long_days,
        val daysShort: Int = R.array.date_short_days
    )
}
