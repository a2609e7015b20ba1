package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A titled button that opens its link.
 */
@Serializable
@SerialName("LinkButton")
@Keep
data class LinkButton(
    val title: String,
    val link: Link,
)
