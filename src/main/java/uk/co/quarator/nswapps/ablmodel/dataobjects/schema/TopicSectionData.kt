package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A titled section of topics, in the order they are shown.
 */
@Serializable
@SerialName("TopicSectionData")
@Keep
data class TopicSectionData(
    val id: String,
    val title: String,
    val topicList: List<TopicItemData>,
) : ColdStateItem
