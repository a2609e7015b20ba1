/*
 * Older adapter delegate that shows the expertise heading in a RecyclerView. It matches items by
 * the singleton heading view model, builds a ContributorExpertiseHeadingComponent in code for each
 * holder and renders the model into it. Unlike the expertise delegate, it does nothing extra when
 * a view is recycled.
 */
package uk.co.quarator.rubik.byline_detail_components.expertise_heading.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.byline_detail_components.expertise_heading.ContributorExpertiseHeadingComponent
import uk.co.quarator.rubik.byline_detail_components.expertise_heading.ContributorExpertiseHeadingViewModel
import uk.co.quarator.rubik.plugin.util.Diffable

class ContributorExpertiseHeadingAdapterDelegate :
    AbsListItemAdapterDelegate<ContributorExpertiseHeadingViewModel, Diffable, ContributorExpertiseHeadingAdapterDelegate.ViewHolder>() {

    override fun isForViewType(
        item: Diffable,
        items: MutableList<Diffable>,
        position: Int,
    ): Boolean {
        // Because the view model is an object, this check matches only that single shared
        // instance.
        return item is ContributorExpertiseHeadingViewModel
    }

    override fun onBindViewHolder(
        viewModel: ContributorExpertiseHeadingViewModel,
        holder: ViewHolder,
        payloads: MutableList<Any>,
    ) {
        holder.component.render(viewModel)
    }

    /**
     * The component is created from the parent's context and serves directly as the item view.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val componentView = ContributorExpertiseHeadingComponent(parent.context)
        return ViewHolder(componentView)
    }

    class ViewHolder(val component: ContributorExpertiseHeadingComponent) :
        RecyclerView.ViewHolder(component)
}
