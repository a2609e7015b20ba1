/*
 * Tells a grid layout how many columns each adapter item spans. Items that carry their own span
 * size use it. The four promo card types are handed to a lookup delegate. Anything else falls back
 * to the full width.
 */
package bbc.mobile.news.v3.ui.adapters.common.span

import androidx.recyclerview.widget.GridLayoutManager
import bbc.mobile.news.v3.fragments.IndexStorySpanLookup
import bbc.mobile.news.v3.fragments.mynews.topic.IndexStorySpanLookupDelegate
import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter
import uk.co.quarator.rubik.contentcard.horizontalpromo.model.HorizontalPromoViewModel
import uk.co.quarator.rubik.contentcard.imageledpromo.model.ImageLedPromoViewModel
import uk.co.quarator.rubik.contentcard.largepromo.LargePromoViewModel
import uk.co.quarator.rubik.contentcard.verticalpromo.model.VerticalPromoViewModel

class GridLayoutManagerSpanSizeLookup<T : List<*>>(
    private val mAdapterDelegate: AbsDelegationAdapter<T>,
    private val lookUpDelegate: IndexStorySpanLookupDelegate
) : GridLayoutManager.SpanSizeLookup(), IndexStorySpanLookup {

    /**
     * getOrNull yields null for an out-of-range position or a null element, and a null item list
     * short-circuits too, so all of these get the full span.
     */
    override fun getSpanSize(position: Int): Int = mAdapterDelegate.items?.getOrNull(position)?.run {
        // Spannable is tested first, so a promo view model that is also Spannable uses its own
        // span size, not the delegate's.
        when (this) {
            is Spannable -> itemSpanSize.spanCount
            is HorizontalPromoViewModel -> getSpanSize(this)
            is ImageLedPromoViewModel -> getSpanSize(this)
            is LargePromoViewModel -> getSpanSize(this)
            is VerticalPromoViewModel -> getSpanSize(this)
            else -> SpanSize.FULL.spanCount
        }
    } ?: SpanSize.FULL.spanCount

    /**
     * These overloads fulfil IndexStorySpanLookup by forwarding unchanged to lookUpDelegate.
     */
    override fun getSpanSize(indexCard: HorizontalPromoViewModel) = lookUpDelegate.getSpanSize(indexCard)
    override fun getSpanSize(indexCard: ImageLedPromoViewModel) = lookUpDelegate.getSpanSize(indexCard)
    override fun getSpanSize(indexCard: LargePromoViewModel) = lookUpDelegate.getSpanSize(indexCard)
    override fun getSpanSize(indexCard: VerticalPromoViewModel) = lookUpDelegate.getSpanSize(indexCard)
}
