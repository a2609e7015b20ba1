/*
 * Adapts contributor byline container cells into a RecyclerView list. It claims items of the
 * container view-model type and creates one container component per holder. On bind it renders the
 * model and routes show-more clicks to the navigator as events. On recycle the component is
 * unbound before the base class handling runs, so a reused holder does not keep the previous
 * bind's state.
 */
package uk.co.quarator.rubik.byline.contributorbylinecontainer.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.byline.contributorbyline.ContributorBylineViewModel
import uk.co.quarator.rubik.byline.contributorbylinecontainer.ContributorBylineContainerComponent
import uk.co.quarator.rubik.byline.contributorbylinecontainer.ContributorBylineContainerViewModel
import uk.co.quarator.rubik.plugin.util.ContentItemNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

internal class ContributorBylineContainerAdapterDelegate(
    private val contentItemNavigator: ContentItemNavigator
) : AbsListItemAdapterDelegate<ContributorBylineContainerViewModel, Diffable, ContributorBylineContainerAdapterDelegate.ViewHolder>() {

    /**
     * Holders from other delegates fall through to the base handling without an unbind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = when (holder) {
        is ViewHolder -> {
            holder.component.unbind()
            super.onViewRecycled(holder)
        }
        else -> super.onViewRecycled(holder)
    }

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int) =
        item is ContributorBylineContainerViewModel

    override fun onBindViewHolder(
        viewModel: ContributorBylineContainerViewModel,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.component.render(viewModel)
        // Set up again on every bind, so a click sends the show-more event carried by the clicked
        // contributor's own view model.
        holder.component.setupShowMoreClickEvents {
            sendShowMoreEvent(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val component = ContributorBylineContainerComponent(parent.context)
        return ViewHolder(component)
    }

    private fun sendShowMoreEvent(viewModel: ContributorBylineViewModel) {
        contentItemNavigator.sendEvent(viewModel.showMoreClickEvent)
    }

    class ViewHolder(val component: ContributorBylineContainerComponent) : RecyclerView.ViewHolder(component)
}
