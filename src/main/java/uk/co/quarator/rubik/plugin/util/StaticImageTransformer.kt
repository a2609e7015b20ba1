/*
 * Builds a new ordered list of four URL transformers on each call, then hands the URL and that
 * list to transformImageUrl. The width goes to three of the transformers, supportedImageWidths
 * goes to two, and screenDensity goes only to the asset one.
 */
package uk.co.quarator.rubik.plugin.util

import uk.co.quarator.rubik.plugin.util.image.AssetImageTransformer
import uk.co.quarator.rubik.plugin.util.image.ImageChefTransformer
import uk.co.quarator.rubik.plugin.util.image.ImageUrlTransformer
import uk.co.quarator.rubik.plugin.util.image.LegacyImageTransformer
import uk.co.quarator.rubik.plugin.util.image.MoiraImageTransformer

object StaticImageTransformer {
    fun transform(url: String, width: Int, supportedImageWidths: List<Int>?, screenDensity: Int): String {
        val imageUrlTransformers: List<ImageUrlTransformer> = listOf(
            ImageChefTransformer(width),
            MoiraImageTransformer(width, supportedImageWidths),
            LegacyImageTransformer(width, supportedImageWidths),
            AssetImageTransformer(screenDensity)
        )
        return transformImageUrl(url, imageUrlTransformers)
    }
}
