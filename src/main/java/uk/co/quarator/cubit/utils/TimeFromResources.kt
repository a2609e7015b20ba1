package uk.co.quarator.cubit.utils

import android.content.res.Resources
import uk.co.quarator.cubit.R
import java.util.concurrent.TimeUnit

/**
 * The wordings of minutes, hours and days ago from the app's string arrays: long ("5 minutes
 * ago") or short ("5m"). Entry n of an array is for a count of n; the last entry for all larger
 * counts.
 */
class TimeFromResources(
    private val resources: Resources,
    private val longFormat: Boolean
) : DateUtils.HumanTime {

    override fun timeString(unit: TimeUnit): List<String> {
        val array = when (unit) {
            TimeUnit.MINUTES -> if (longFormat) R.array.date_long_minutes else R.array.date_short_minutes
            TimeUnit.HOURS -> if (longFormat) R.array.date_long_hours else R.array.date_short_hours
            TimeUnit.DAYS -> if (longFormat) R.array.date_long_days else R.array.date_short_days
            else -> throw IllegalArgumentException("Unsupported time unit requested: $unit")
        }
        return resources.getStringArray(array).asList()
    }
}
