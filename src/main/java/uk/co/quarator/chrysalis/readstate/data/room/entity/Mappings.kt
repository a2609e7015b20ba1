/*
 * Converts stored rows to domain records and back; the timestamp is epoch milliseconds in the row
 * and a Date in the domain.
 */
package uk.co.quarator.chrysalis.readstate.data.room.entity

import java.util.Date

import uk.co.quarator.chrysalis.readstate.domain.ReadContent

fun ReadContentEntity.toDomain(): ReadContent = ReadContent(
    userId = userId,
    contentId = contentId,
    readTimestamp = Date(readTimestamp)
)

fun ReadContent.toEntity(): ReadContentEntity = ReadContentEntity(
    userId = userId,
    contentId = contentId,
    readTimestamp = readTimestamp.time
)
