/*
 * Binds an emphasised promo card model to a blurred card view by passing the model's image and
 * sizing method, together with the ImageLoader, to the view's loadImage.
 */
package uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate

import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.EmphasisedPromoCardViewModel
import uk.co.quarator.rubik.imageloader.ImageLoader

internal class BlurredEmphasisedPromoCardPresenter(private val imageLoader: ImageLoader) {

    fun bind(model: EmphasisedPromoCardViewModel, view: BlurredEmphasisedPromoCardView) {
        // When the model has no image, the view is not asked to load anything.
        model.image?.let { imageModel ->
            view.loadImage(
                imageModel, model.imageSizingMethod, imageLoader
            )
        }
    }
}
