/*
 * Pushes a view model onto LiveTopicPromoView by setting the title, clipping the promo, and
 * loading the image or falling back to the placeholder.
 */
package uk.co.quarator.rubik.topic.livepromo

import uk.co.quarator.rubik.imageloader.ImageLoader

class LiveTopicPromoPresenter(private val view: LiveTopicPromoView) {

    fun promoClickEvents(listener: () -> Unit) {
        view.promoClickEvents(listener)
    }

    fun render(model: LiveTopicPromoViewModel, imageLoader: ImageLoader) {
        view.setTitleText(model.text)
        view.clipPromo()

        // A null image shows the placeholder instead.
        model.image?.let {
            view.setImage(it, imageLoader)
        } ?: view.setPlaceholderImage()
    }

    fun unbind() = view.clearImage()
}
