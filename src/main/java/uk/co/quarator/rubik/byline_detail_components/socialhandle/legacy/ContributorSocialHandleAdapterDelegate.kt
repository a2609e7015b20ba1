/*
 * Turns contributor social-handle view models into RecyclerView rows. The delegate claims any item
 * that is a ContributorSocialHandleViewModel and builds a ViewHolder around a new component. On
 * bind it renders the model and, if the model's link converts to a click event, routes clicks to
 * the navigator. When a holder is recycled, its component is unbound before the base recycling
 * runs.
 */
package uk.co.quarator.rubik.byline_detail_components.socialhandle.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.byline_detail_components.socialhandle.ContributorSocialHandleComponent
import uk.co.quarator.rubik.byline_detail_components.socialhandle.ContributorSocialHandleViewModel
import uk.co.quarator.rubik.byline_detail_components.socialhandle.toContributorSocialHandleLinkEvent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class ContributorSocialHandleAdapterDelegate(private val navigator: Navigator) : AbsListItemAdapterDelegate<ContributorSocialHandleViewModel, Diffable, ContributorSocialHandleAdapterDelegate.ViewHolder>() {

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.unbind()
        super.onViewRecycled(holder)
    }

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int) = item is ContributorSocialHandleViewModel

    override fun onBindViewHolder(viewModel: ContributorSocialHandleViewModel, holder: ViewHolder, payloads: List<Any>) {
        holder.component.render(viewModel)
        val event = viewModel.link.toContributorSocialHandleLinkEvent()
        // A click handler is set only when the link converts to an event; otherwise this bind sets
        // none.
        if (event != null) {
            holder.component.clickEvent { handleItemClick(event) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(ContributorSocialHandleComponent(parent.context))

    private fun handleItemClick(event: PluginItemEvent.ItemClickEvent) {
        navigator.navigateTo(event)
    }

    /**
     * The component is the row's item view itself, so the holder only needs to keep it for
     * rendering and unbinding.
     */
    class ViewHolder(val component: ContributorSocialHandleComponent) : RecyclerView.ViewHolder(component)
}
