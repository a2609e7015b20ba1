package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.spans

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link

/**
 * Makes a range of text open a link.
 */
@Serializable
@SerialName("link")
@Keep
data class LinkSpan(
    val link: Link,
    override val startIndex: Int,
    override val length: Int,
) : Span
