/*
 * RecyclerView holder for a vertical promo card. The layout serves both as the item view and as
 * the presenter's ContentCardView. Binding is delegated entirely to the presenter.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.verticalpromo.delegate

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.util.SuppliesLastUpdated
import uk.co.quarator.rubik.plugin.cell.contentcard.util.accessibility.AccessibilityHelper
import uk.co.quarator.rubik.plugin.cell.contentcard.verticalpromo.model.VerticalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.view.ContentCardLayout
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.Navigator

class VerticalPromoViewholder(
    suppliesLastUpdated: SuppliesLastUpdated,
    navigator: Navigator,
    imageLoader: ImageLoader<Diffable>?,
    imageTransformer: ImageTransformer,
    layout: ContentCardLayout
) : RecyclerView.ViewHolder(layout) {
    /**
     * Built once per holder, with an AccessibilityHelper taken from the layout's context. It is
     * reused on every rebind as the holder is recycled.
     */
    private val presenter = VerticalPromoPresenter(
        suppliesLastUpdated,
        navigator,
        AccessibilityHelper(layout.context),
        imageLoader,
        imageTransformer,
        layout
    )

    fun bind(model: VerticalPromoViewModel) = presenter.bind(model)
}
