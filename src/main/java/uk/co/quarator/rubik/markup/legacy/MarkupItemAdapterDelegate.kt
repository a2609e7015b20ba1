/*
 * Renders MarkupViewModel items in an adapter built from adapter delegates. It claims any Diffable
 * that is a MarkupViewModel and gives each view holder a new MarkupComponent. On each bind it
 * renders the model and sends link clicks to the navigator. When a holder is attached to the
 * window again, its component is told to restore text selectability.
 */
package uk.co.quarator.rubik.markup.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.markup.MarkupComponent
import uk.co.quarator.rubik.markup.MarkupViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class MarkupItemAdapterDelegate(private val navigator: Navigator) : AbsListItemAdapterDelegate<MarkupViewModel, Diffable, MarkupItemAdapterDelegate.ViewHolder>() {

    /**
     * The parameter has the base ViewHolder type, so this check is needed before the component can
     * be reached.
     */
    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ViewHolder) {
            viewHolder.component.restoreTextSelectable()
        }
    }

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is MarkupViewModel
    }

    override fun onBindViewHolder(item: MarkupViewModel, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.component.render(item)
        // The listener is set on every bind, so a recycled component always routes clicks through
        // this delegate's navigator.
        viewHolder.component.setOnLinkClickedListener { navigateOnLinkClick(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(MarkupComponent(parent.context))
    }

    private fun navigateOnLinkClick(itemClickEvent: PluginItemEvent.ItemClickEvent) {
        navigator.navigateTo(itemClickEvent)
    }

    class ViewHolder(val component: MarkupComponent) : RecyclerView.ViewHolder(component)
}
