/*
 * Describes whether, and in which style, a last-updated time is shown, and turns it into text.
 * Each variant except NoTimestamp carries a millisecond time and a language code. toTimestamp
 * picks the short or long style and passes the time, the locale, the current time read from
 * CurrentTime and the interval on to formatTimeStamp.
 */
package uk.co.quarator.rubik.rubiktime

import uk.co.quarator.rubik.rubiktime.formatter.TimestampStyle

public sealed class LastUpdated {
    public data class ShortTimestamp(val time: Long, val languageCode: String) : LastUpdated()

    public data class ShortTimestampWithTime(val time: Long, val languageCode: String) : LastUpdated()

    public data class LongTimestamp(val time: Long, val languageCode: String) : LastUpdated()

    public data class LongTimestampWithTime(val time: Long, val languageCode: String) : LastUpdated()

    public object NoTimestamp : LastUpdated()

    /**
     * isWithTime matters only for the WithTime variants; the plain variants always pass false.
     * NoTimestamp gives null instead of text, so callers must handle a missing string.
     */
    public fun toTimestamp(
        currentTime: CurrentTime,
        // one week in milliseconds
        absoluteTimeInterval: Long = 7L * 24 * 60 * 60 * 1000,
        isWithTime: Boolean = true
    ): String? = when (this) {
        is ShortTimestamp -> formatTimeStamp(
            time,
            currentTime.time(),
            languageCode.toLocale(),
            TimestampStyle.ShortTimestamp,
            absoluteTimeInterval,
            isWithTime = false
        )

        is ShortTimestampWithTime -> formatTimeStamp(
            time,
            currentTime.time(),
            languageCode.toLocale(),
            TimestampStyle.ShortTimestamp,
            absoluteTimeInterval,
            isWithTime,
        )

        is LongTimestamp -> formatTimeStamp(
            time,
            currentTime.time(),
            languageCode.toLocale(),
            TimestampStyle.LongTimestamp,
            absoluteTimeInterval,
            isWithTime = false
        )

        is LongTimestampWithTime -> formatTimeStamp(
            time,
            currentTime.time(),
            languageCode.toLocale(),
            TimestampStyle.LongTimestamp,
            absoluteTimeInterval,
            isWithTime,
        )

        NoTimestamp -> null
    }
}
