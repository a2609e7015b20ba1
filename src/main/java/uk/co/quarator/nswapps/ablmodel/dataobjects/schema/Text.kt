package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.spans.Span

/**
 * Plain text with styling or link spans over ranges of it; no spans when absent.
 */
@Serializable
@SerialName("Text")
@Keep
data class Text(
    val text: String,
    val spans: List<Span> = emptyList(),
)
