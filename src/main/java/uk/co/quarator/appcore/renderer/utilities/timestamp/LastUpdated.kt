/*
 * Models an optional last-updated time as long, short or absent, and turns it into display text.
 * The companion builders convert a nullable Instant to epoch milliseconds and fall back to
 * NoTimestamp when it is null. toTimestamp reads now from the given CurrentTime, then passes the
 * stored time, the locale from the language code and the matching TimestampStyle to
 * formatTimeStamp. NoTimestamp yields null.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp

import kotlinx.datetime.Instant
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampStyle

sealed class LastUpdated(
    open val onFormatTimestamp: (LastUpdated) -> String?
) {
    data class LongTimestamp(
        val time: Long,
        override val onFormatTimestamp: (LastUpdated) -> String?
    ) : LastUpdated(onFormatTimestamp)

    data class ShortTimestamp(
        val time: Long,
        override val onFormatTimestamp: (LastUpdated) -> String?
    ) : LastUpdated(onFormatTimestamp)

    /**
     * Its callback always returns null, so invoking it gives no text.
     */
    data object NoTimestamp : LastUpdated({ null })

    fun toTimestamp(
        currentTime: CurrentTime,
        languageCode: String,
        isWithTime: Boolean = false,
        // 7 days in milliseconds
        absoluteTimeInterval: Long = 604800000L
    ): String? {
        // The when covers every sealed subclass, so adding a subclass requires a new branch here.
        return when (this) {
            is ShortTimestamp -> time.formatTimeStamp(
                currentTime.time(),
                languageCode.toLocale(),
                TimestampStyle.ShortTimestamp,
                absoluteTimeInterval,
                isWithTime
            )
            is LongTimestamp -> time.formatTimeStamp(
                currentTime.time(),
                languageCode.toLocale(),
                TimestampStyle.LongTimestamp,
                absoluteTimeInterval,
                isWithTime
            )
            is NoTimestamp -> null
        }
    }

    companion object {
        fun longFormatLastUpdated(
            timestamp: Instant?,
            onFormatTimestamp: (LastUpdated) -> String?
        ): LastUpdated {
            // An Instant before the epoch gives a negative millisecond value, which is stored
            // unchanged.
            return if (timestamp != null) {
                LongTimestamp(
                    time = timestamp.toEpochMilliseconds(),
                    onFormatTimestamp = onFormatTimestamp
                )
            } else {
                NoTimestamp
            }
        }

        fun shortFormatLastUpdated(
            timestamp: Instant?,
            onFormatTimestamp: (LastUpdated) -> String?
        ): LastUpdated {
            return if (timestamp != null) {
                ShortTimestamp(
                    time = timestamp.toEpochMilliseconds(),
                    onFormatTimestamp = onFormatTimestamp
                )
            } else {
                NoTimestamp
            }
        }
    }
}
