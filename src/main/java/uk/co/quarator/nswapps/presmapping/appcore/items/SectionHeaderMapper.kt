/*
 * Wraps a collection header in a single-item list of section header data, carrying its text and
 * subtitle with theme spacing on both axes.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import uk.co.quarator.appcore.renderer.component.section.header.datatypes.SectionHeaderData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.CollectionHeader
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext

class SectionHeaderMapper(private val mappingContext: MappingContext) {

    /**
     * The link is optional: when the link mapper's mapOptional returns null, the header is still
     * emitted, only without a link.
     */
    fun map(contentItem: CollectionHeader): List<Content> =
        listOf(
            SectionHeaderData(
                text = contentItem.text,
                link = mappingContext.linkMapper().mapOptional(contentItem.link),
                subtitle = contentItem.subtitle,
                horizontalOuterSpacing = Spacing.Theme,
                verticalOuterSpacing = Spacing.Theme,
            )
        )
}
