/*
 * Turns a schema image into a business-layer image through a chain of private extension functions.
 * The source becomes a UI source carrying its URL, its aspect ratio and a translated sizing
 * method. The optional link goes through LinkMapper. Optional metadata keeps its plain text
 * fields, while its styled caption goes through TextMapper. Only map and mapOptional are public,
 * and mapOptional returns null for a null image.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ImageMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ImageSource
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.ExactWidth
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.ImageSizingMethod
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.Legacy
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.NoWidth
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.SpecificWidths
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.UnrecognisedImageSizingMethod
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.WidthMultipleOf
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image as UIImage
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.ImageMetadata as UIImageMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.ImageSizingMethod as UIImageSizingMethod
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.ImageSource as UIImageSource

class ImageMapper(private val mappingContext: MappingContext) {
    /**
     * The TextMapper is built directly with this mapper's context, matching the inputs of
     * mappingContext.textMapper(). Its mapOptional copes with a null styled caption.
     */
    private fun ImageMetadata.map(): UIImageMetadata = UIImageMetadata(
        altText,
        caption,
        copyrightText,
        TextMapper(mappingContext).mapOptional(captionWithStyle)
    )

    /**
     * Null metadata stays null rather than becoming an empty metadata object.
     */
    private fun ImageMetadata?.mapOptional(): UIImageMetadata? = this?.map()

    /**
     * Each known sizing variant copies its fields unchanged; WidthMultipleOf, for example, keeps
     * widthToken, multipleOf, min and max as given. Unlike carousel presentations, an unknown
     * method never throws.
     */
    private fun ImageSizingMethod.map(): UIImageSizingMethod = when (this) {
        is SpecificWidths -> UIImageSizingMethod.SpecificWidths(widthToken, widths)
        is WidthMultipleOf -> UIImageSizingMethod.WidthMultipleOf(widthToken, multipleOf, min, max)
        is ExactWidth -> UIImageSizingMethod.ExactWidth(widthToken)
        is NoWidth -> UIImageSizingMethod.NoWidth
        is Legacy -> UIImageSizingMethod.Legacy(expectsWidth, supportedWidths)
        // Unknown sizing methods fall back to requesting no width
        is UnrecognisedImageSizingMethod -> UIImageSizingMethod.NoWidth
    }

    /**
     * The sizing method is always mapped, because every source carries one; the URL and aspect
     * ratio pass through untouched.
     */
    private fun ImageSource.map(): UIImageSource = UIImageSource(
        url,
        sizingMethod.map(),
        aspectRatio
    )

    /**
     * If the image has a link whose destination list is empty, LinkMapper throws MappingException
     * and this call fails.
     */
    fun map(image: Image): UIImage = UIImage(
        image.source.map(),
        mappingContext.linkMapper().mapOptional(image.link),
        image.metadata.mapOptional()
    )

    fun mapOptional(image: Image?): UIImage? = when(image) {
        null -> null
        else -> map(image)
    }
}
