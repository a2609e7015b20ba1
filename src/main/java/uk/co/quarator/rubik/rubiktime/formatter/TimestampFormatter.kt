package uk.co.quarator.rubik.rubiktime.formatter

/**
 * Formats the time [time] as seen at [now] (both epoch millis); isWithTime adds the time of day
 * where the formatter shows one.
 */
interface TimestampFormatter {
    fun format(time: Long, now: Long, isWithTime: Boolean): String
}
