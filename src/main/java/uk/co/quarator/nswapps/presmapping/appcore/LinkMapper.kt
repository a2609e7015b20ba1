/*
 * Converts model links and buttons into renderer links and call-to-action buttons, mapping
 * trackers through the context.
 */
package uk.co.quarator.nswapps.presmapping.appcore

import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CTAButton
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.LinkButton
import uk.co.quarator.appcore.renderer.shared.datatypes.Link as AppCoreLink

class LinkMapper(private val mappingContext: MappingContext) {

    @Throws(ModelToAppCoreMappingException::class)
    fun map(link: Link): AppCoreLink =
        AppCoreLink(
            payload = listOf(Payload(link.presentation::class.java.simpleName, link.url)),
            trackers = mappingContext.trackerMapper().map(link.trackers.filterNotNull())
        )

    @Throws(ModelToAppCoreMappingException::class)
    fun mapButton(button: LinkButton): CTAButton =
        CTAButton(
            title = button.title,
            link = mappingContext.linkMapper().map(button.link)
        )

    @Throws(ModelToAppCoreMappingException::class)
    fun mapOptional(link: Link?) = link?.let(::map)
}
