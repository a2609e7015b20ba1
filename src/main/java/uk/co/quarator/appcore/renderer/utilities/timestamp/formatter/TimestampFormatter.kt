package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter

/**
 * Formats a time (epoch milliseconds) as seen at now; isWithTime adds the time of day where the
 * format shows one.
 */
interface TimestampFormatter {
    fun format(time: Long, now: Long, isWithTime: Boolean): String
}
