/*
 * Buckets an elapsed time into Now, Minutes, Hours or Days.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter

enum class TimeUnit {
    Now,
    Minutes,
    Hours,
    Days;

    companion object {
        fun of(timeAgo: Long): TimeUnit {
            // Smallest bound is checked first, so each value takes the first bucket it fits.
            return when {
                timeAgo.isLessThanOneMinute() -> Now
                timeAgo.isLessThanOneHour() -> Minutes
                timeAgo.isLessThanOneDay() -> Hours
                else -> Days
            }
        }
    }
}
