/*
 * Shows related-topic view models in a RecyclerView through the AdapterDelegates library. The
 * delegate claims any list item that is a RelatedTopicViewModel and creates a
 * RelatedTopicComponent for each holder. On bind it renders the model into that component and
 * sends the component's click events to the injected navigator.
 */
package uk.co.quarator.rubik.relatedtopic.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.relatedtopic.RelatedTopicComponent
import uk.co.quarator.rubik.relatedtopic.RelatedTopicViewModel

class RelatedTopicAdapterDelegate(private val navigator: Navigator) : AbsListItemAdapterDelegate<RelatedTopicViewModel, Diffable, RelatedTopicAdapterDelegate.ViewHolder>() {
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean =
        item is RelatedTopicViewModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = RelatedTopicComponent(parent.context)

        return ViewHolder(view)
    }

    /**
     * The payloads are ignored, so a partial update re-renders the whole model. The listener is
     * set again on every bind, so a recycled holder always routes taps through this delegate's
     * navigator.
     */
    override fun onBindViewHolder(item: RelatedTopicViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.component.render(item)
        holder.component.setOnClickListener { event -> navigator.navigateTo(event) }
    }

    class ViewHolder(val component: RelatedTopicComponent) : RecyclerView.ViewHolder(component)
}
