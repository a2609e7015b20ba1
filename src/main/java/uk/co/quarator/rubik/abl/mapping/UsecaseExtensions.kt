/*
 * Converts use-case requests, request options, response metadata and responses from the model
 * layer to content entities, field by field. A response is built by mapping its items, metadata
 * and trackers through their own toEntity extensions.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.abl.model.RequestOptions
import uk.co.quarator.rubik.abl.model.ResponseMetadata
import uk.co.quarator.rubik.content.usecase.ContentResponse
import uk.co.quarator.rubik.content.usecase.Request

fun ResponseMetadata.toEntity() = ContentResponse.Metadata(
    name = name,
    allowAdvertising = allowAdvertising,
    lastUpdated = lastUpdated,
    shareUrl = shareUrl
)

/**
 * Items and trackers are mapped without null handling, so each list keeps its order and length.
 */
fun uk.co.quarator.rubik.abl.model.ContentResponse.toEntity() = ContentResponse(
    items = items.map { it.toEntity() },
    metadata = metadata.toEntity(),
    trackers = trackers.map { it.toEntity() }
)

fun RequestOptions.toEntity() = Request.Options(
    selectedId = selectedId,
    fetchImagesOnly = fetchImagesOnly,
    isCompactMode = isCompactMode
)

fun uk.co.quarator.rubik.abl.model.Request.toEntity() = Request(
    id = id
)
