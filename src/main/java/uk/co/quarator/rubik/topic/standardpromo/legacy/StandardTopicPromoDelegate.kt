/*
 * Adapter delegate that claims StandardTopicPromoViewModel items in a RecyclerView list and wraps
 * each new StandardTopicPromoComponent in a holder. On bind, it wires the component's promo and
 * section clicks to the navigator before rendering the model, and recycling unbinds the component.
 */
package uk.co.quarator.rubik.topic.standardpromo.legacy

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.topic.standardpromo.StandardTopicPromoComponent
import uk.co.quarator.rubik.topic.standardpromo.StandardTopicPromoViewModel

class StandardTopicPromoDelegate(private val navigator: Navigator) : AbsListItemAdapterDelegate<StandardTopicPromoViewModel, Diffable, StandardTopicPromoDelegate.ViewHolder>() {

    /**
     * The delegate is passed in explicitly, and the bind lambdas supply this, which there is the
     * enclosing delegate.
     */
    private fun navigateToSection(model: StandardTopicPromoViewModel, delegate: StandardTopicPromoDelegate) {
        model.sectionLinkEvent?.let {
            delegate.navigator.navigateTo(it)
        }
    }

    private fun navigateToLink(delegate: StandardTopicPromoDelegate, model: StandardTopicPromoViewModel) {
        delegate.navigator.navigateTo(model.linkEvent)
    }

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean = item is StandardTopicPromoViewModel

    override fun onBindViewHolder(model: StandardTopicPromoViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        // Both lambdas capture the model from this bind, so a click navigates with the model that
        // was bound here.
        viewHolder.component.sectionClickEvents { navigateToSection(model, this) }
        viewHolder.component.promoClickEvents { navigateToLink(this, model) }
        viewHolder.component.render(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        return ViewHolder(StandardTopicPromoComponent(context))
    }

    /**
     * The safe cast skips unbinding for holders of another type, while super is still called for
     * every holder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.unbind()
        super.onViewRecycled(holder)
    }

    class ViewHolder(val component: StandardTopicPromoComponent) : RecyclerView.ViewHolder(component)
}
