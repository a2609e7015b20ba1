/*
 * Turns an optional instant into a last-updated label: null becomes LastUpdated.NoTimestamp,
 * anything else a ShortTimestamp in epoch milliseconds, and both are rendered against the
 * context's current time and language.
 */
package uk.co.quarator.nswapps.presmapping.appcore

import kotlinx.datetime.Instant

import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

class TimestampMapper(private val mappingContext: MappingContext) {

    fun mapToLastUpdated(timestamp: Instant?, languageCode: String): String? {
        val lastUpdated = when (timestamp) {
            null -> LastUpdated.NoTimestamp
            else -> LastUpdated.ShortTimestamp(timestamp.toEpochMilliseconds()) {
                // The formatter renders whatever LastUpdated it receives with the same current
                // time and language code.
                formatShortTimestamp(languageCode, it)
            }
        }
        return lastUpdated.toTimestamp(mappingContext.currentTime, languageCode)
    }

    private fun formatShortTimestamp(languageCode: String, lastUpdated: LastUpdated) =
        lastUpdated.toTimestamp(mappingContext.currentTime, languageCode)

}
