/*
 * Supplies the list adapter with large promo cards. It claims items that are LargePromoViewModel,
 * inflates the card layout under the large theme and builds a LargePromoViewHolder, then hands
 * each bound model to that holder. The same image loader, transformer and navigator go to every
 * holder it creates.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.largepromo.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.R
import uk.co.quarator.rubik.plugin.cell.contentcard.largepromo.model.LargePromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.util.LastUpdatedFromContext
import uk.co.quarator.rubik.plugin.cell.contentcard.view.ContentCardLayout
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.plugin.util.applyTheme

internal class LargePromoAdapterDelegate(
    private val imageLoader: ImageLoader<Diffable>? = null,
    private val imageTransformer: ImageTransformer,
    private val navigator: Navigator
) : AbsListItemAdapterDelegate<LargePromoViewModel, Diffable, LargePromoViewHolder>() {
    /**
     * Only the item's runtime type decides; the list and position are not consulted.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean =
        item is LargePromoViewModel

    override fun onBindViewHolder(model: LargePromoViewModel, viewHolder: LargePromoViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup): LargePromoViewHolder {
        // Inflated without attaching to the parent, because the list attaches the row itself; the
        // cast fails if the layout's root is not a ContentCardLayout.
        val view = LayoutInflater.from(parent.context.applyTheme(R.style.RubikTheme_Large))
            .inflate(R.layout.large_promo_card, parent, false) as ContentCardLayout
        return LargePromoViewHolder(LastUpdatedFromContext(parent.context), navigator, imageLoader, imageTransformer, view)
    }
}
