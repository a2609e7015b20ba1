/*
 * Turns a headline's first- and last-published times into a pair of display strings.
 * computeTimestamps asks TimeUtil whether each time falls today and checks whether the last one is
 * recent. It then takes one of two paths. The first formats both values: the first against a fixed
 * zero current time, the last against the real one. The second formats only one value, preferring
 * last-published, and leaves the second field null.
 */
package uk.co.quarator.rubik.headline_new

import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.rubiktime.LastUpdated.LongTimestampWithTime

/**
 * Holds no mutable state, so one instance can serve many computeTimestamps calls.
 */
internal class TimestampUtils(private val timeUtil: TimeUtil) {

    /**
     * 600 × 60 × 1000 = 36,000,000 ms, that is ten hours.
     */
    private val recentThresholdMillis = 600 * 60 * 1000L
    /**
     * Passed to toTimestamp in place of the real current time for every value except
     * last-published in the two-value path.
     */
    private val zeroTime = ZeroCurrentTime()

    // First and Last published timestamps
    private fun formatTimestampsWithTime(
        firstPublished: LongTimestampWithTime?,
        lastPublished: LongTimestampWithTime?,
        currentTime: CurrentTime,
        isWithTime: Boolean
    ) = Timestamps(
        firstPublished?.toTimestamp(zeroTime, recentThresholdMillis, isWithTime),
        lastPublished?.toTimestamp(currentTime, recentThresholdMillis)
    )

    // First or Last published timestamp
    private fun pickPublishedTimestamp(
        firstPublished: LongTimestampWithTime?,
        lastPublished: LongTimestampWithTime?,
        isWithTime: Boolean
    ) = Timestamps(
        lastPublished?.toTimestamp(zeroTime, recentThresholdMillis, isWithTime)
            ?: firstPublished?.toTimestamp(zeroTime, recentThresholdMillis, isWithTime),
        null
    )

    /**
     * Null on either side gives false. For example, published 20,000,000 and current 50,000,000
     * differ by 30,000,000, which is under 36,000,000, so it is within.
     */
    private fun isWithinThreshold(publishedTime: Long?, currentTime: Long?) =
        publishedTime != null && currentTime != null && (currentTime - publishedTime) < recentThresholdMillis

    fun computeTimestamps(
        firstPublishedTimestamp: LongTimestampWithTime?,
        lastPublishedTimestamp: LongTimestampWithTime?,
        currentTime: CurrentTime
    ): Timestamps {
        // Only the raw time field is passed, so a null timestamp reaches isToday as null.
        val isFirstToday = timeUtil.isToday(firstPublishedTimestamp?.time)
        val isLastToday = timeUtil.isToday(lastPublishedTimestamp?.time)

        // Requires both timestamps, so a missing first-published time with last today falls
        // through to the isAnyTimeToday branch instead.
        val lastOnlyTodayAndTimestampPresent =
            isLastToday && !isFirstToday && firstPublishedTimestamp != null && lastPublishedTimestamp != null
        val bothTodayAndTimestampsPresent =
            isFirstToday && isLastToday && firstPublishedTimestamp != null && lastPublishedTimestamp != null
        val isAnyTimeToday = isFirstToday || isLastToday

        val isLastPublishedWithinThreshold = isWithinThreshold(lastPublishedTimestamp?.time, currentTime.time())

        // Branch order matters: the two "both present" cases must be tested before isAnyTimeToday,
        // which would otherwise catch them. Only these two cases can yield two strings. The
        // isWithTime flag is false here and in the final else, and true in the other two branches.
        return when {
            lastOnlyTodayAndTimestampPresent -> {
                if (isLastPublishedWithinThreshold) {
                    // Recent update on a later day than first publication: both strings are built,
                    // the first without time of day.
                    formatTimestampsWithTime(firstPublishedTimestamp, lastPublishedTimestamp, currentTime, false)
                } else {
                    // Falls back to a single string, preferring last-published and using the zero
                    // current time.
                    pickPublishedTimestamp(firstPublishedTimestamp, lastPublishedTimestamp, false)
                }
            }
            // Both times today; reached only when the branch above did not match.
            bothTodayAndTimestampsPresent -> {
                if (isLastPublishedWithinThreshold) {
                    formatTimestampsWithTime(firstPublishedTimestamp, lastPublishedTimestamp, currentTime, true)
                } else {
                    pickPublishedTimestamp(firstPublishedTimestamp, lastPublishedTimestamp, true)
                }
            }
            // Exactly one time is today, or one timestamp is missing; a single string with the
            // time flag set.
            isAnyTimeToday -> pickPublishedTimestamp(firstPublishedTimestamp, lastPublishedTimestamp, true)
            else -> pickPublishedTimestamp(firstPublishedTimestamp, lastPublishedTimestamp, false)
        }
    }

    /**
     * A CurrentTime whose clock always reads 0L.
     */
    private class ZeroCurrentTime : CurrentTime {
        override fun time(): Long = 0L
    }
}
