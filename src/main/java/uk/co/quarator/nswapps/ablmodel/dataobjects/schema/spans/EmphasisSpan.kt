package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.spans

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Styles a range of text; attribute names the style, e.g. "bold" or "italic".
 */
@Serializable
@SerialName("emphasis")
@Keep
data class EmphasisSpan(
    val attribute: String,
    override val startIndex: Int,
    override val length: Int,
) : Span
