/*
 * Reduces a schema link to one business-layer link built from its first destination, mapping
 * presentation and trackers through mappers from the shared context. Button mapping reuses map for
 * the button's link.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.LinkButton
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link as UILink
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.LinkButton as UILinkButton

class LinkMapper(private val mappingContext: MappingContext) {
    fun map(link: Link): UILink {
        // Only the first destination is used
        val destination = link.destinations.firstOrNull() ?: throw MappingException
        // An empty destination list has already thrown MappingException. Null tracker entries are
        // removed first, so the tracker mapper only ever receives non-null values.
        return UILink(
            destination.url,
            destination.id,
            mappingContext.presentationMapper().map(destination.presentation),
            mappingContext.trackerMapper().map(link.trackers.filterNotNull())
        )
    }

    fun mapOptional(link: Link?): UILink? = when(link) {
        null -> null
        else -> this.map(link)
    }

    /**
     * A button's link is mandatory, so a link without destinations makes this throw too.
     */
    fun mapButton(button: LinkButton): UILinkButton = UILinkButton(button.title, this.map(button.link))
}
