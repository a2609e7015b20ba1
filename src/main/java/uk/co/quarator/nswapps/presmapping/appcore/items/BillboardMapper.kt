/*
 * Renders a billboard as at most one promo, built from its first story promo through the context's
 * link, image, badge and topic mappers. An empty billboard is logged and then handled by the
 * mapping context's flags: it throws, becomes a not-supported placeholder, or is dropped, so map
 * returns an empty list.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import timber.log.Timber

import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Billboard
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.StoryPromo
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMappingException

class BillboardMapper(private val mappingContext: MappingContext) {

    fun map(contentItem: Billboard): List<Content> =
        listOfNotNull(mapFirstPromo(contentItem))

    private fun mapFirstPromo(contentItem: Billboard): Content? =
        contentItem.items.firstOrNull()?.let {
            mapPromo(it)
        }.let {
            // The second let also runs when the first yields null, and mapPromo never returns
            // null, so null here means the item list was empty.
            when (it) {
                null -> {
                    Timber.e("Could not add Billboard. Maybe Billboard list is empty of items.")

                    when {
                        // Checked first, so failing wins when both flags are set.
                        mappingContext.failOnUnrecognisedItems ->
                            throw ModelToAppCoreMappingException

                        mappingContext.replaceNotSupportedWithTextData ->
                            mappingContext.notSupportedItem(Billboard::class)

                        else -> null
                    }
                }

                else -> it
            }
        }

    /**
     * The two nulls and two Theme spacings are passed by position, so their order must match
     * BillboardPromoData's constructor.
     */
    private fun mapPromo(promo: StoryPromo): BillboardPromoData =
        BillboardPromoData(
            promo.text,
            mappingContext.linkMapper().map(promo.link),
            mappingContext.imageMapper().mapToBillboardImageOptional(promo.image),
            promo.subText,
            mappingContext.badgesMapper().mapToBillboardTitleBadge(promo.badges),
            mappingContext.topicMapper().mapOptional(promo.topic),
            null,
            null,
            Spacing.Theme,
            Spacing.Theme,
        )
}
