/*
 * Adapter delegate for a RecyclerView list of Diffable items that handles only
 * ContributorLocationViewModel entries. For each view holder it creates one
 * ContributorLocationComponent, and on each bind it renders the view model into that component.
 */
package uk.co.quarator.rubik.byline_detail_components.location.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.byline_detail_components.location.ContributorLocationComponent
import uk.co.quarator.rubik.byline_detail_components.location.ContributorLocationViewModel
import uk.co.quarator.rubik.plugin.util.Diffable

class ContributorLocationAdapterDelegate :
    AbsListItemAdapterDelegate<ContributorLocationViewModel, Diffable, ContributorLocationAdapterDelegate.ViewHolder>() {

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int) =
        item is ContributorLocationViewModel

    override fun onBindViewHolder(
        viewModel: ContributorLocationViewModel,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so a partial update still redraws the whole component.
        holder.component.render(viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(
            ContributorLocationComponent(parent.context)
        )

    /**
     * The component is the item view itself, and the holder keeps a typed reference to it for
     * rendering.
     */
    class ViewHolder(val component: ContributorLocationComponent) : RecyclerView.ViewHolder(component)
}
