/*
 * Paging adapter that draws search result cells with one of two promo components. getItemViewType
 * maps each item's class to a view type number, and onCreateViewHolder builds the matching holder
 * for that number. onBindViewHolder casts the item, renders it, and routes click events to
 * onClick, while onViewRecycled unbinds the component. The diff callback treats items of the same
 * class as the same item and compares their contents with sameAs.
 */
package uk.co.quarator.chrysalis.search.ui.adapters

import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import uk.co.quarator.rubik.hierarchicalcollection.gridpromo.HierarchicalCollectionGridPromoComponent
import uk.co.quarator.rubik.hierarchicalcollection.gridpromo.HierarchicalCollectionGridPromoViewModel
import uk.co.quarator.rubik.hierarchicalcollection.gridpromo.legacy.HierarchicalCollectionGridPromoAdapterDelegate
import uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo.HierarchicalCollectionHorizontalPromoComponent
import uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo.HierarchicalCollectionHorizontalPromoViewModel
import uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo.legacy.HierarchicalCollectionHorizontalPromoAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * onClick receives the promo's link event with its search metadata for promo clicks, and null
 * metadata for topic clicks.
 */
class SearchAdapter(private val onClick: (event: PluginItemEvent.ItemClickEvent, metadata: Map<String, String>?) -> Unit) :
    PagingDataAdapter<CellViewModel, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // These numbers must match getItemViewType; type 2, which covers any other cell class,
            // falls back to the horizontal holder.
            0 ->
                HierarchicalCollectionGridPromoAdapterDelegate.ViewHolder(HierarchicalCollectionGridPromoComponent(parent.context))
            1 ->
                HierarchicalCollectionHorizontalPromoAdapterDelegate.ViewHolder(HierarchicalCollectionHorizontalPromoComponent(parent.context))
            else ->
                HierarchicalCollectionHorizontalPromoAdapterDelegate.ViewHolder(HierarchicalCollectionHorizontalPromoComponent(parent.context))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item, such as a paging placeholder, matches neither class and therefore gets type
        // 2.
        return when (getItem(position)) {
            is HierarchicalCollectionGridPromoViewModel -> 0
            is HierarchicalCollectionHorizontalPromoViewModel -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HierarchicalCollectionGridPromoAdapterDelegate.ViewHolder -> {
                // Null items are left unbound, so the holder keeps whatever it last rendered.
                getItem(position)?.let { featuredPromoViewModel ->
                    val featuresPromoViewModel = featuredPromoViewModel as HierarchicalCollectionGridPromoViewModel
                    // Missing metadata becomes an empty map, so promo clicks always pass a
                    // non-null map.
                    val searchApiMetadata = featuresPromoViewModel.searchApiMetadata ?: emptyMap()
                    holder.component.render(featuresPromoViewModel)
                    holder.component.clickEvents {
                        onClick(featuresPromoViewModel.promoLinkEvent, searchApiMetadata)
                    }
                    // The topic listener is attached only when the item carries a topic link
                    // event.
                    featuresPromoViewModel.topicLinkEvent?.let {
                        holder.component.topicClickEvents {
                            onClick(it, null)
                        }
                    }
                }
            }
            is HierarchicalCollectionHorizontalPromoAdapterDelegate.ViewHolder -> {
                // Same steps as the grid branch, relying on view type 1 being given only to
                // horizontal promo items.
                getItem(position)?.let { promoViewModel ->
                    val summaryPromoViewModel = promoViewModel as HierarchicalCollectionHorizontalPromoViewModel
                    val searchApiMetadata = summaryPromoViewModel.searchApiMetadata ?: emptyMap()
                    holder.component.render(summaryPromoViewModel)
                    holder.component.clickEvents {
                        onClick(summaryPromoViewModel.promoLinkEvent, searchApiMetadata)
                    }
                    summaryPromoViewModel.topicLinkEvent?.let {
                        holder.component.topicClickEvents {
                            onClick(it, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unbinding each component here lets a recycled holder start clean before it is bound to
     * another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is HierarchicalCollectionGridPromoAdapterDelegate.ViewHolder -> holder.component.unbind()
            is HierarchicalCollectionHorizontalPromoAdapterDelegate.ViewHolder -> holder.component.unbind()
        }
    }
    companion object {
        /**
         * Because identity is the class alone, two different grid promos at the same position
         * count as the same item, so any difference between them is caught by sameAs and the row
         * is updated rather than moved.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<CellViewModel>() {
            override fun areItemsTheSame(oldItem: CellViewModel, newItem: CellViewModel) =
                oldItem::class.java == newItem::class.java

            override fun areContentsTheSame(oldItem: CellViewModel, newItem: CellViewModel) =
                oldItem.sameAs(newItem)
        }
    }
}
