package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import kotlinx.datetime.Instant

/**
 * Schema timestamps are milliseconds since the epoch.
 */
class TimestampMapper {
    fun map(epochMilliseconds: Long): Instant = Instant.fromEpochMilliseconds(epochMilliseconds)

    fun mapOptional(epochMilliseconds: Long?): Instant? = epochMilliseconds?.let(::map)
}
