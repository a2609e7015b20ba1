/*
 * Adapter delegate that claims AVTopicPromoViewModel items from a Diffable list and gives each
 * holder an AVTopicPromoComponent built in code. On each bind it sets click handlers that call the
 * navigator, then renders the model, and it unbinds components when holders are recycled.
 */
package uk.co.quarator.rubik.topic.avpromo.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.topic.avpromo.AVTopicPromoComponent
import uk.co.quarator.rubik.topic.avpromo.AVTopicPromoViewModel

class AVTopicPromoDelegate(private val navigator: Navigator) :
    AbsListItemAdapterDelegate<AVTopicPromoViewModel, Diffable, AVTopicPromoDelegate.ViewHolder>() {

    /**
     * The base signature accepts any holder, so a holder of another type skips unbind and goes
     * straight to the base class.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.unbind()
        super.onViewRecycled(holder)
    }

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is AVTopicPromoViewModel
    }

    override fun onBindViewHolder(model: AVTopicPromoViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        // Handlers are set on every bind so that a reused holder's clicks use the model now shown,
        // not one it displayed earlier.
        viewHolder.component.promoClickEvents { navigatePromoLink(this, model) }
        viewHolder.component.sectionClickEvents { navigateSectionLink(model, this) }
        viewHolder.component.render(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val component = AVTopicPromoComponent(parent.context)

        return ViewHolder(component)
    }

    class ViewHolder(val component: AVTopicPromoComponent) : RecyclerView.ViewHolder(component)

    companion object {
        private fun navigatePromoLink(delegate: AVTopicPromoDelegate, model: AVTopicPromoViewModel) {
            delegate.navigator.navigateTo(model.linkEvent)
        }

        /**
         * Does nothing when the model has no section link event.
         */
        private fun navigateSectionLink(model: AVTopicPromoViewModel, delegate: AVTopicPromoDelegate) {
            model.sectionLinkEvent?.let { delegate.navigator.navigateTo(it) }
        }
    }
}
