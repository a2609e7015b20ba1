/*
 * Holds a decoded content response with its content items, metadata and trackers, extending
 * BaseResponse under the serial name "ContentResponse".
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ContentResponse")
@Keep
data class ContentResponse(
    val items: List<ContentItem>,
    val metadata: ResponseMetadata,
    val trackers: List<Tracker>,
): BaseResponse()
