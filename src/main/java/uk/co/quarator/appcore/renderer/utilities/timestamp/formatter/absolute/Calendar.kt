package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.absolute

/**
 * Wraps one reused calendar in the device's zone, the zone the month is printed in. Each query
 * sets the time first, so the result depends only on its argument.
 */
internal class Calendar {

    /**
     * Created on first use.
     */
    private val calendar: java.util.Calendar by lazy { java.util.Calendar.getInstance() }

    fun dayOf(time: Long): Int {
        calendar.timeInMillis = time
        return calendar.get(java.util.Calendar.DAY_OF_MONTH)
    }

    fun yearOf(time: Long): Int {
        calendar.timeInMillis = time
        return calendar.get(java.util.Calendar.YEAR)
    }

    companion object
}
