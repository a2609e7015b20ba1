package uk.co.quarator.rubik.rubiktime.formatter.absolute

class Calendar {

    /**
     * The calendar is created on first use in the device's zone, the zone the date is printed in.
     */
    private val lazyCalendar = lazy {
        java.util.Calendar.getInstance()
    }

    private fun getCalendar(): java.util.Calendar = lazyCalendar.value

    /**
     * Each read first sets the time and then reads a field. The two steps must stay in this order
     * on the one shared instance.
     */
    fun dayOf(time: Long): Int {
        getCalendar().timeInMillis = time
        return getCalendar().get(java.util.Calendar.DAY_OF_MONTH)
    }

    fun yearOf(time: Long): Int {
        getCalendar().timeInMillis = time
        return getCalendar().get(java.util.Calendar.YEAR)
    }

    companion object
}
