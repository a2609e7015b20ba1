package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Topic
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TrackedEvent

/**
 * A button to follow a topic.
 */
@Serializable
@SerialName("TopicButton")
@Keep
data class TopicButton(
    val topic: Topic,
    val resourceId: String,
    val trackedEvents: List<TrackedEvent?> = emptyList(),
) : ContentItem
