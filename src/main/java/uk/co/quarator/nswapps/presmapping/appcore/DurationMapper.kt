/*
 * Formats Kotlin Durations as hour-minute-second strings through the renderer's DurationParser,
 * which is built from the context's Android context on every call.
 */
package uk.co.quarator.nswapps.presmapping.appcore

import uk.co.quarator.appcore.renderer.utilities.duration.DurationParser
import kotlin.time.Duration

class DurationMapper(
    private val mappingContext: MappingContext,
) {

    fun mapToHHMMSS(input: Duration): String =
        DurationParser(mappingContext.androidContext).convertDurationToHHMMSS(input)

    fun mapToHHMMSSOptional(input: Duration?): String? =
        input?.let { mapToHHMMSS(it) }
}
