/*
 * Sorts an elapsed span in milliseconds into Now, Minutes, Hours or Days by checking the smallest
 * threshold first.
 */
package uk.co.quarator.rubik.rubiktime.formatter

enum class TimeUnit {

    Now, Minutes, Hours, Days;

    companion object {
        fun of(timeAgo: Long): TimeUnit = when {
            timeAgo.isLessThanOneMinute() -> Now
            timeAgo.isLessThanOneHour() -> Minutes
            timeAgo.isLessThanOneDay() -> Hours
            else -> Days
        }
    }
}
