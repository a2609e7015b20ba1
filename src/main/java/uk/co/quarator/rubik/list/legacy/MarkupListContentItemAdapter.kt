package uk.co.quarator.rubik.list.legacy

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import uk.co.quarator.rubik.markup.legacy.MarkupItemAdapterDelegate
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

/**
 * Shows the items of a list cell, each as a markup cell whose link clicks go to [navigator].
 */
class MarkupListContentItemAdapter(navigator: Navigator) : ListDelegationAdapter<List<Diffable>>() {

    init {
        delegatesManager.addDelegate(MarkupItemAdapterDelegate(navigator))
    }

    /**
     * Replaces the items and redraws the list.
     */
    override fun setItems(items: List<Diffable>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
