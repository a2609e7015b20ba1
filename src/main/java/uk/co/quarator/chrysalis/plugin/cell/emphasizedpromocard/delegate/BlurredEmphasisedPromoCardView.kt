/*
 * Declares the one call a blurred emphasised card's view takes: load the image with its sizing
 * method and a caller-supplied ImageLoader, leaving how it is drawn to the implementer.
 */
package uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate

import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.EmphasisedImageSizingMethod
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.Image
import uk.co.quarator.rubik.imageloader.ImageLoader

/** What BlurredEmphasisedPromoCardPresenter writes to: the card's image. */
interface BlurredEmphasisedPromoCardView {
    fun loadImage(image: Image, imageSizingMethod: EmphasisedImageSizingMethod, imageLoader: ImageLoader)
}
