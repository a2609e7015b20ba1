/*
 * Wraps a ContentCardLayout and passes all binding to a HorizontalPromoPresenter, using the layout
 * itself as the presenter's view.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.horizontalpromo.delegate

import androidx.recyclerview.widget.RecyclerView

import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.horizontalpromo.model.HorizontalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.util.SuppliesLastUpdated
import uk.co.quarator.rubik.plugin.cell.contentcard.util.accessibility.AccessibilityHelper
import uk.co.quarator.rubik.plugin.cell.contentcard.view.ContentCardLayout
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.Navigator

class HorizontalPromoViewholder(suppliesLastUpdated: SuppliesLastUpdated,
                                navigator: Navigator,
                                imageLoader: ImageLoader<Diffable>?,
                                imageTransformer: ImageTransformer,
                                layout: ContentCardLayout) : RecyclerView.ViewHolder(layout) {

    /**
     * The presenter is built once in the constructor, with an AccessibilityHelper made from the
     * layout's context. It lives as long as the holder and is reused for every bind.
     */
    private val presenter: HorizontalPromoPresenter = HorizontalPromoPresenter(
            suppliesLastUpdated = suppliesLastUpdated,
            navigator = navigator,
            accessibilityHelper = AccessibilityHelper(layout.context),
            imageLoader = imageLoader,
            imageTransformer = imageTransformer,
            view = layout
    )

    /**
     * Called by the adapter delegate each time this holder is bound or rebound to a model.
     */
    fun bind(model: HorizontalPromoViewModel) {
        presenter.bind(model)
    }
}
