package uk.co.quarator.rubik.contentcard.imageledpromo

import android.content.Context
import android.util.AttributeSet
import uk.co.quarator.rubik.contentcard.ContentCardLayout
import uk.co.quarator.rubik.contentcard.imageledpromo.model.ImageLedPromoViewModel
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.plugin.component.Component

/**
 * A card view that is both a ContentCardLayout and a Component for ImageLedPromoViewModel. Each
 * instance creates its own Glide-backed image loader and a presenter that draws into this layout,
 * and render passes the model straight to that presenter.
 */
class ImageLedPromoComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ContentCardLayout(context, attrs, defStyle),
    Component<ImageLedPromoViewModel> {

    private val imageLoader: GlideImageLoader = GlideImageLoader(context)
    private val presenter: ImageLedPromoPresenter = ImageLedPromoPresenter(imageLoader, this)

    override fun render(model: ImageLedPromoViewModel) {
        presenter.render(model)
    }
}
