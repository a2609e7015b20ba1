/*
 * Converts a model image into a billboard image that carries the source URL and the widths the
 * renderer may request.
 */
package uk.co.quarator.nswapps.presmapping.appcore

import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardImage
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.ImageSizingMethod

class ImageMapper {

    /**
     * Legacy images use their supported widths and SpecificWidths images use their own list.
     * Anything else, including null, falls back to [720], as does a Legacy image whose widths are
     * null.
     */
    private fun resolveWidths(imageSizingMethod: ImageSizingMethod?): List<Int> =
        when (imageSizingMethod) {
            is ImageSizingMethod.Legacy -> imageSizingMethod.supportedWidths ?: listOf(720)
            is ImageSizingMethod.SpecificWidths -> imageSizingMethod.widths
            else -> listOf(720)
        }

    fun mapToBillboardImage(image: Image) =
        BillboardImage(source = BillboardImage.Source(
            image.source.url,
            resolveWidths(image.source.sizingMethod)
        ))

    fun mapToBillboardImageOptional(image: Image?) = image?.let(::mapToBillboardImage)
}
