/*
 * Lets an AdapterDelegates list adapter draw SearchSummaryViewModel items among other Diffable
 * items. isForViewType claims only that type, and onCreateViewHolder inflates the related-results
 * layout. onBindViewHolder hands the model to RelatedItemsViewHolder.bind and ignores any
 * payloads.
 */
package uk.co.quarator.chrysalis.search.ui.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.chrysalis.search.databinding.ItemRelatedResultsBinding
import uk.co.quarator.rubik.plugin.util.Diffable

class RelatedItemsAdapterDelegate : AbsListItemAdapterDelegate<SearchSummaryViewModel, Diffable, RelatedItemsViewHolder>() {

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int) = item is SearchSummaryViewModel

    override fun onCreateViewHolder(parent: ViewGroup): RelatedItemsViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ItemRelatedResultsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RelatedItemsViewHolder(binding)
    }

    override fun onBindViewHolder(model: SearchSummaryViewModel, viewHolder: RelatedItemsViewHolder, payload: MutableList<Any>) {
        viewHolder.bind(model)
    }
}
