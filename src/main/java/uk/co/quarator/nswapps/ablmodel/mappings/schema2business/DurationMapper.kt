/*
 * Converts schema millisecond counts into kotlin.time Durations.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Schema durations are whole milliseconds.
 */
class DurationMapper {
    /**
     * For example, 1500 becomes 1.5 seconds.
     */
    fun map(milliseconds: Long): Duration = milliseconds.milliseconds

    /**
     * A null input gives null.
     */
    fun mapOptional(milliseconds: Long?): Duration? = milliseconds?.let(::map)
}
