package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.absolute

import java.util.TimeZone

/**
 * Wraps one reused UTC calendar. Each query sets the time first, so the result depends only on its
 * argument.
 */
internal class Calendar {

    /**
     * Created on first use.
     */
    private val calendar: java.util.Calendar by lazy { createUtcCalendar() }

    private fun createUtcCalendar(): java.util.Calendar {
        val instance = java.util.Calendar.getInstance()
        instance.timeZone = TimeZone.getTimeZone("UTC")
        return instance
    }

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
