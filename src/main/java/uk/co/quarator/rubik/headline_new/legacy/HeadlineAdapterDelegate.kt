/*
 * Binds HeadlineCellViewModel items in a RecyclerView list of Diffable items to HeadlineComponent
 * views. onCreateViewHolder builds one component per holder, and onBindViewHolder renders the
 * model into it and wires the topic tap to the Navigator as a HEADLINE_TOPIC item click.
 * onViewRecycled unbinds the component before the holder is reused.
 */
package uk.co.quarator.rubik.headline_new.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.headline_new.HeadlineCellViewModel
import uk.co.quarator.rubik.headline_new.HeadlineComponent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.uiaction.Action

internal class HeadlineAdapterDelegate(
    private val navigator: Navigator
) :
    AbsListItemAdapterDelegate<HeadlineCellViewModel, Diffable, HeadlineAdapterDelegate.ViewHolder>() {

    /**
     * Claims a position only for HeadlineCellViewModel, which lets the base class cast items for
     * onBindViewHolder.
     */
    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int) =
        item is HeadlineCellViewModel

    override fun onBindViewHolder(model: HeadlineCellViewModel, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.component.render(model)
        // A click listener is set only when the model has a topic with a link; otherwise this
        // method sets none.
        model.topic?.link?.let {
            viewHolder.component.setTopicClickListener { navigateToTopic(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val headlineComponent = HeadlineComponent(context)
        return ViewHolder(headlineComponent)
    }

    private fun navigateToTopic(link: Link) {
        navigator.navigateTo(PluginItemEvent.ItemClickEvent(Action.HEADLINE_TOPIC, link))
    }

    /**
     * The base signature takes any ViewHolder, so the type check guards the cast; super is still
     * called for every holder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ViewHolder) {
            holder.component.unbind()
        }
        super.onViewRecycled(holder)
    }

    /**
     * The component itself is the item view, so no separate layout inflation happens.
     */
    internal class ViewHolder(val component: HeadlineComponent) : RecyclerView.ViewHolder(component)
}
