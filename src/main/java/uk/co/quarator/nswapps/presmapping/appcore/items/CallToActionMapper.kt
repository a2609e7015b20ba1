/*
 * Wraps a call-to-action banner in a single-item content list, copying its title and subtitle,
 * turning each button into a renderer button through the link mapper, and applying theme spacing
 * above and below.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CallToActionBannerData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.CallToActionBanner
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext

class CallToActionMapper(private val mappingContext: MappingContext) {

    fun map(contentItem: CallToActionBanner): List<Content> =
        listOf(
            CallToActionBannerData(
                title = contentItem.title,
                subtitle = contentItem.subtitle,
                buttons = contentItem.buttons.map {
                    // Buttons keep their original order, and an empty button list gives a banner
                    // with no buttons.
                    mappingContext.linkMapper().mapButton(it)
                },
                topMargin = Spacing.Theme,
                bottomMargin = Spacing.Theme,
            )
        )
}
