/*
 * Claims TopicButtonCellViewModel items from a mixed Diffable list and gives each view holder a
 * new TopicButtonComponent. On bind, it hooks the component's follow click to send the item's
 * followClickEvent to the injected FollowListener, then renders the model.
 */
package uk.co.quarator.rubik.topicbutton.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.FollowListener
import uk.co.quarator.rubik.topicbutton.TopicButtonCellViewModel
import uk.co.quarator.rubik.topicbutton.TopicButtonComponent

class TopicButtonAdapter(
    private val followListener: FollowListener
) : AbsListItemAdapterDelegate<TopicButtonCellViewModel, Diffable, TopicButtonAdapter.ViewHolder>() {

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is TopicButtonCellViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(TopicButtonComponent(parent.context))
    }

    override fun onBindViewHolder(topicButton: TopicButtonCellViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        // The lambda captures the item passed to this bind call, so a click reports that item's
        // followClickEvent. The click hook is set before render runs.
        viewHolder.component.followClickEvent(topicButton.buttonState, topicButton.title) { notifyFollow(topicButton) }
        viewHolder.component.render(topicButton)
    }

    private fun notifyFollow(item: TopicButtonCellViewModel) {
        followListener.onFollow(item.followClickEvent)
    }

    class ViewHolder(val component: TopicButtonComponent) : RecyclerView.ViewHolder(component)
}
