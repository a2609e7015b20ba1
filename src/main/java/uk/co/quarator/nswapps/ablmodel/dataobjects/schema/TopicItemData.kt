package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A topic offered in a list of topics.
 */
@Serializable
@SerialName("TopicItemData")
@Keep
data class TopicItemData(
    val id: String,
    val title: String,
    val link: Link,
) : ColdStateItem
