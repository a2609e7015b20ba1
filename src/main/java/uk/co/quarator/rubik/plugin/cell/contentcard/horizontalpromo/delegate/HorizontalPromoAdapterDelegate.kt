/*
 * Claims HorizontalPromoViewModel items in a Diffable list and renders them with the small
 * horizontal promo card layout. Creating a holder inflates that layout and wraps it with the
 * shared loader, transformer and navigator. Binding forwards the model to the holder.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.horizontalpromo.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.R
import uk.co.quarator.rubik.plugin.cell.contentcard.horizontalpromo.model.HorizontalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.util.LastUpdatedFromContext
import uk.co.quarator.rubik.plugin.cell.contentcard.view.ContentCardLayout
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.plugin.util.applyTheme

/**
 * imageLoader may be null; it is passed through unchanged to the presenter, which hands it to the
 * view's loadImage.
 */
class HorizontalPromoAdapterDelegate(private val imageLoader: ImageLoader<Diffable>? = null,
                                     private val imageTransformer: ImageTransformer,
                                     private val navigator: Navigator) :
        AbsListItemAdapterDelegate<HorizontalPromoViewModel, Diffable, HorizontalPromoViewholder>() {

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int) = item is HorizontalPromoViewModel

    /**
     * Payloads are ignored, so a partial update still rebinds the whole card.
     */
    override fun onBindViewHolder(model: HorizontalPromoViewModel, viewHolder: HorizontalPromoViewholder, payloads: MutableList<Any>) {
        viewHolder.bind(model)
    }

    /**
     * Inflation uses a context themed with RubikTheme_Horizontal, so the layout's theme attributes
     * resolve against that style. The inflated root must be a ContentCardLayout or the cast
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup) =
            HorizontalPromoViewholder(suppliesLastUpdated = LastUpdatedFromContext(parent.context), navigator = navigator, imageLoader = imageLoader, imageTransformer = imageTransformer,
                    layout = LayoutInflater.from(parent.context.applyTheme(R.style.RubikTheme_Horizontal))
                            .inflate(R.layout.small_horizontal_promo_card, parent, false) as ContentCardLayout
            )
}
