/*
 * Binds VerticalPromoViewModel items in an adapter-delegates list. It inflates the small vertical
 * promo layout under the vertical theme and passes the navigator and optional image loader to each
 * view holder, which does the drawing.
 */
package uk.co.quarator.rubik.contentcard.verticalpromo.legacy

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.contentcard.ContentCardLayout
import uk.co.quarator.rubik.contentcard.verticalpromo.model.VerticalPromoViewModel
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.R
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.plugin.util.applyTheme

class VerticalPromoAdapterDelegate(
        private val imageLoader: ImageLoader? = null,
        private val navigator: Navigator
) : AbsListItemAdapterDelegate<VerticalPromoViewModel, Diffable, VerticalPromoViewHolder>() {

    /**
     * Matching is by item type alone; the list and position are ignored.
     */
    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean =
            item is VerticalPromoViewModel

    override fun onCreateViewHolder(parent: ViewGroup): VerticalPromoViewHolder {
        // The context is wrapped in the vertical theme before inflating, so the layout's
        // attributes resolve against that theme.
        val inflater = LayoutInflater.from(parent.context.applyTheme(R.style.RubikTheme_Vertical))
        // The layout's root must be a ContentCardLayout, or this cast throws.
        val view = inflater.inflate(R.layout.small_vertical_promo_card, parent, false) as ContentCardLayout

        return VerticalPromoViewHolder(navigator, imageLoader, view)
    }

    /**
     * Payloads are ignored, so every bind redraws the whole card.
     */
    override fun onBindViewHolder(model: VerticalPromoViewModel, viewHolder: VerticalPromoViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(model)
    }
}
