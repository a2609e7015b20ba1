/*
 * Content item holding a section heading's text, with an optional link and style that stay null
 * when the input omits them.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.SectionHeaderStyle

@SerialName("SectionHeader")
@Serializable
@Keep
data class SectionHeader(
    val text: String,
    val link: Link? = null,
    val style: SectionHeaderStyle? = null,
) : ContentItem
