/*
 * Plugs the topic upsell card into a content list. map turns TopicUpsell content into its view
 * model and returns null for anything else. The delegate creates one component per row and renders
 * each bound model into it. Taps on the button are sent to the observer given when the delegate
 * was created.
 */
package uk.co.quarator.android.topicupsellcomponent.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.android.topicupsellcomponent.TopicUpsellComponent
import uk.co.quarator.android.topicupsellcomponent.TopicUpsellViewModel
import uk.co.quarator.android.topicupsellcomponent.toTopicUpsellViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.TopicUpsell
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.uiaction.Action

/**
 * Shows a TopicUpsell as its card. A tap on the button goes out as a card click carrying the
 * button's link.
 */
class TopicUpsellCellPlugin : CellPlugin {

    override fun map(data: Content): Diffable? = (data as? TopicUpsell)?.toTopicUpsellViewModel()

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        TopicUpsellAdapterDelegate(itemEvents)

    private class TopicUpsellAdapterDelegate(
        private val itemEvents: Observer<PluginItemEvent>
    ) : AbsListItemAdapterDelegate<TopicUpsellViewModel, Diffable, TopicUpsellAdapterDelegate.ViewHolder>() {

        class ViewHolder(val component: TopicUpsellComponent) : RecyclerView.ViewHolder(component)

        // Only rows whose item is a TopicUpsellViewModel use this delegate, which matches what map
        // produces.
        override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean =
            item is TopicUpsellViewModel

        // Each row is a new component on the parent's context, and the holder keeps it so that
        // binding can reach it.
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
            ViewHolder(TopicUpsellComponent(parent.context))

        override fun onBindViewHolder(model: TopicUpsellViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
            viewHolder.component.render(model)
            // Set again on every bind, so a recycled card sends the link of its current item.
            viewHolder.component.setButtonOnClickListener {
                // The event carries Action.CARD and the button link of the model captured by this
                // bind, read when the tap happens.
                itemEvents.onNext(PluginItemEvent.ItemClickEvent(Action.CARD, model.button.link))
            }
        }
    }
}
