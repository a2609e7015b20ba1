/*
 * Shows headline view models as RecyclerView rows through the adapter-delegates library.
 * isForViewType claims only HeadlineCellViewModel items, and onCreateViewHolder wraps a new
 * HeadlineComponent in a ViewHolder. onBindViewHolder renders the model and installs a click
 * listener that hands the model's linkIntent to the injected navigator.
 */
package uk.co.quarator.rubik.headline.legacy

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import uk.co.quarator.rubik.headline.HeadlineCellViewModel
import uk.co.quarator.rubik.headline.HeadlineComponent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class HeadlineAdapterDelegate(private val navigator: Navigator) : AbsListItemAdapterDelegate<HeadlineCellViewModel, Diffable, HeadlineAdapterDelegate.ViewHolder>() {

    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean {
        return item is HeadlineCellViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(HeadlineComponent(parent.context))
    }

    override fun onBindViewHolder(model: HeadlineCellViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.component.render(model)
        // The listener is replaced on every bind, so a recycled holder never keeps the previous
        // item's link; payloads are ignored and each bind does a full render.
        viewHolder.component.setOnClickListener(navigateToLink(model, this))
    }

    /**
     * When linkIntent is null the returned lambda does nothing, yet the row still has a listener
     * and so remains clickable.
     */
    private fun navigateToLink(model: HeadlineCellViewModel, delegate: HeadlineAdapterDelegate): (View) -> Unit = {
        model.linkIntent?.let { linkIntent ->
            delegate.navigator.navigateTo(linkIntent)
        }
    }

    class ViewHolder(val component: HeadlineComponent) : RecyclerView.ViewHolder(component)
}
