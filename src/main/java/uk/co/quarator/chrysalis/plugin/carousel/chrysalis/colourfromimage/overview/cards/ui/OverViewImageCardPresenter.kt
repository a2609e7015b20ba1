package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.cards.ui

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.items.Image

internal class OverViewImageCardPresenter(
    private val onDominantColour: (Int) -> Unit
) {

    fun bind(
        view: OverViewImageView,
        image: Image
    ) {
        view.setAltText(image.altText)
        view.loadImage(image, onDominantColour)
        image.copyrightText
            ?.let { view.showCopyright(it) }
            ?: view.clearCopyright()
    }
}
