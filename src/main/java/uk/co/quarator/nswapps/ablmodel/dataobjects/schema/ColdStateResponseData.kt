package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The topics offered before a search is typed: sections of topics and single topics, in the order
 * they are shown, each naming its kind in "type", with the trackers of the response.
 */
@Serializable
@SerialName("ColdStateResponseData")
@Keep
data class ColdStateResponseData(
    val items: List<ColdStateItem>,
    val trackers: List<Tracker?>? = null,
)

/**
 * An entry of a ColdStateResponseData: a TopicSectionData or a TopicItemData.
 */
@Serializable
@Keep
sealed interface ColdStateItem
