package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A topic name, with the link to its page where there is one.
 */
@Serializable
@SerialName("Topic")
@Keep
data class Topic(
    val text: String,
    val link: Link? = null,
)
