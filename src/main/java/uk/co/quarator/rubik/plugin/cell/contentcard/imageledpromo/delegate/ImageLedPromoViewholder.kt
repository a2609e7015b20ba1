/*
 * Holds one inflated content card row and a presenter built once for it. Each bind then only
 * forwards the model to that presenter.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.imageledpromo.delegate

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.imageledpromo.model.ImageLedPromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.view.ContentCardLayout
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.Navigator

class ImageLedPromoViewholder(
    navigator: Navigator,
    imageLoader: ImageLoader<Diffable>?,
    imageTransformer: ImageTransformer,
    layout: ContentCardLayout
) : RecyclerView.ViewHolder(layout) {

    /**
     * The layout also serves as the presenter's ContentCardView, so the presenter writes straight
     * into this row's views.
     */
    private val presenter: ImageLedPromoPresenter = ImageLedPromoPresenter(
        navigator,
        imageLoader,
        imageTransformer,
        layout
    )

    fun bind(model: ImageLedPromoViewModel) {
        presenter.bind(model)
    }
}
