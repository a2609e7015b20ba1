/*
 * Adapter delegate that shows contributor expertise items in a RecyclerView using the
 * AdapterDelegates library. It claims only list items that are ContributorExpertiseViewModel
 * instances. Each holder wraps one ContributorExpertiseComponent, which binding renders and may
 * make clickable through the navigator. Recycling unbinds that component before the base class
 * handles the holder.
 */
package uk.co.quarator.rubik.byline_detail_components.expertise.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.byline_detail_components.expertise.ContributorExpertiseComponent
import uk.co.quarator.rubik.byline_detail_components.expertise.ContributorExpertiseViewModel
import uk.co.quarator.rubik.byline_detail_components.expertise.toContributorExpertiseLinkEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class ContributorExpertiseAdapterDelegate(
    private val navigator: Navigator,
) : AbsListItemAdapterDelegate<ContributorExpertiseViewModel, Diffable, ContributorExpertiseAdapterDelegate.ViewHolder>() {

    /**
     * The safe cast leaves holders of other types untouched, and the component is unbound before
     * the base class recycles the holder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.apply {
            component.unbind()
        }
        super.onViewRecycled(holder)
    }

    override fun isForViewType(
        item: Diffable,
        items: MutableList<Diffable>,
        position: Int,
    ): Boolean {
        return item is ContributorExpertiseViewModel
    }

    override fun onBindViewHolder(
        viewModel: ContributorExpertiseViewModel,
        holder: ViewHolder,
        payloads: MutableList<Any>,
    ) {
        holder.component.render(viewModel)
        // A click handler is set only when the link converts to a non-null event; otherwise this
        // call registers none.
        viewModel.link.toContributorExpertiseLinkEvent()?.let { event ->
            holder.component.clickEvent { navigator.navigateTo(event) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val componentView = ContributorExpertiseComponent(parent.context)
        return ViewHolder(componentView)
    }

    /**
     * The holder's item view is the component itself, so no separate layout is inflated.
     */
    class ViewHolder(
        val component: ContributorExpertiseComponent,
    ) : RecyclerView.ViewHolder(component)
}
