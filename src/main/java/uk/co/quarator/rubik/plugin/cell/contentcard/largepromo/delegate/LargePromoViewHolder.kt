/*
 * Holds one large promo card row and forwards binding to a LargePromoPresenter built once per
 * holder. Rebinding a recycled row reuses the same presenter with a new model.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.largepromo.delegate

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.largepromo.model.LargePromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.util.SuppliesLastUpdated
import uk.co.quarator.rubik.plugin.cell.contentcard.util.accessibility.AccessibilityHelper
import uk.co.quarator.rubik.plugin.cell.contentcard.view.ContentCardLayout
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.Navigator

internal class LargePromoViewHolder(
    suppliesLastUpdated: SuppliesLastUpdated,
    navigator: Navigator,
    imageLoader: ImageLoader<Diffable>?,
    imageTransformer: ImageTransformer,
    layout: ContentCardLayout
) : RecyclerView.ViewHolder(layout) {
    /**
     * The layout is both the holder's root view and the ContentCardView the presenter drives; the
     * AccessibilityHelper takes its context from that layout.
     */
    private val presenter: LargePromoPresenter = LargePromoPresenter(
        suppliesLastUpdated = suppliesLastUpdated,
        navigator = navigator,
        accessibilityHelper = AccessibilityHelper(layout.context),
        imageLoader = imageLoader,
        imageTransformer = imageTransformer,
        view = layout
    )

    fun bind(model: LargePromoViewModel) {
        presenter.bind(model)
    }
}
