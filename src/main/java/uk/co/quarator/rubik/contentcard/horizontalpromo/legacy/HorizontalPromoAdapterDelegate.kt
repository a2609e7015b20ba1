/*
 * An adapter delegate for lists of Diffable items that claims HorizontalPromoViewModel entries,
 * inflates the small horizontal promo card under the horizontal theme, and hands binding to
 * HorizontalPromoViewholder with the shared navigator and optional image loader.
 */
package uk.co.quarator.rubik.contentcard.horizontalpromo.legacy

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.contentcard.ContentCardLayout
import uk.co.quarator.rubik.contentcard.horizontalpromo.model.HorizontalPromoViewModel
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.R
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.plugin.util.applyTheme

class HorizontalPromoAdapterDelegate(
        private val imageLoader: ImageLoader? = null,
        private val navigator: Navigator) : AbsListItemAdapterDelegate<HorizontalPromoViewModel, Diffable, HorizontalPromoViewholder>() {
    /**
     * Only the item's type decides; the position and the rest of the list are ignored.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is HorizontalPromoViewModel
    }

    /**
     * The theme is applied to the inflater's context so the layout resolves its attributes against
     * it. attachToRoot is false so that RecyclerView attaches the view, and the cast fails if the
     * layout root is not a ContentCardLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = HorizontalPromoViewholder(
            navigator,
            imageLoader,
            LayoutInflater.from(parent.context.applyTheme(R.style.RubikTheme_Horizontal)).inflate(
                    R.layout.small_horizontal_promo_card,
                    parent,
                    false
            ) as ContentCardLayout)

    /**
     * Payloads are ignored, so every bind, partial or full, re-renders the whole card.
     */
    override fun onBindViewHolder(model: HorizontalPromoViewModel, viewHolder: HorizontalPromoViewholder, payloads: MutableList<Any>) {
        viewHolder.bind(model)
    }
}
