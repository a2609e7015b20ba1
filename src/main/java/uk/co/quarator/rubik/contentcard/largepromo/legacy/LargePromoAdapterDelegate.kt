/*
 * Supplies the list adapter delegate for large promo cards: it claims LargePromoViewModel items
 * from a mixed Diffable list, inflates a themed card layout once per view holder, and hands every
 * bind to LargePromoViewHolder.
 */
package uk.co.quarator.rubik.contentcard.largepromo.legacy

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.contentcard.ContentCardLayout
import uk.co.quarator.rubik.contentcard.largepromo.LargePromoViewModel
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.R
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.plugin.util.applyTheme

class LargePromoAdapterDelegate(
    private val imageLoader: ImageLoader? = null,
    private val navigator: Navigator) : AbsListItemAdapterDelegate<LargePromoViewModel, Diffable, LargePromoViewHolder>() {
    /**
     * Matching is by runtime type alone, so position and the other items never change the result.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is LargePromoViewModel
    }

    /**
     * Payloads are ignored, so every bind, partial or not, is a full bind of the model.
     */
    override fun onBindViewHolder(model: LargePromoViewModel, viewHolder: LargePromoViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup): LargePromoViewHolder {
        // The parent context is wrapped with the RubikTheme_Large style before inflating, so the
        // layout's theme attributes resolve against it; attachToRoot is false because RecyclerView
        // attaches the view itself, and the cast throws if the layout's root is not a
        // ContentCardLayout.
        val contentCardLayout = LayoutInflater.from(parent.context.applyTheme(R.style.RubikTheme_Large)).inflate(R.layout.large_promo_card, parent, false) as ContentCardLayout
        return LargePromoViewHolder(navigator, imageLoader, contentCardLayout)
    }
}
