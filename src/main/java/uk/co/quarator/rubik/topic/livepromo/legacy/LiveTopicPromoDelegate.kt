/*
 * Adapter delegate for LiveTopicPromoViewModel rows in a list of Diffable items. Each new row gets
 * a fresh LiveTopicPromoComponent as its view. Binding renders the model and routes promo clicks
 * to the navigator. The component is unbound when its row is recycled.
 */
package uk.co.quarator.rubik.topic.livepromo.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.topic.livepromo.LiveTopicPromoComponent
import uk.co.quarator.rubik.topic.livepromo.LiveTopicPromoViewModel

class LiveTopicPromoDelegate(
    private val navigator: Navigator
) :
    AbsListItemAdapterDelegate<LiveTopicPromoViewModel, Diffable, LiveTopicPromoDelegate.ViewHolder>() {

    /**
     * Unbinds the component before the base recycle handling. The safe cast lets a holder of any
     * other type pass through untouched.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.unbind()
        super.onViewRecycled(holder)
    }

    override fun isForViewType(
        item: Diffable,
        items: MutableList<Diffable>,
        position: Int
    ): Boolean = item is LiveTopicPromoViewModel

    override fun onBindViewHolder(
        model: LiveTopicPromoViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The listener captures this bind's model, so a click sends that model's linkEvent to the
        // navigator.
        viewHolder.component.promoClickEvents { navigateToLink(model) }
        viewHolder.component.render(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val component = LiveTopicPromoComponent(parent.context)
        return ViewHolder(component)
    }

    private fun navigateToLink(model: LiveTopicPromoViewModel) {
        navigator.navigateTo(model.linkEvent)
    }

    class ViewHolder(val component: LiveTopicPromoComponent) : RecyclerView.ViewHolder(component)
}
