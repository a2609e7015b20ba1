/*
 * Binds call-to-action view models to list rows and routes their button taps. onCreateViewHolder
 * builds a CtaComponent paired with a CtaSpec, and onBindViewHolder renders the model onto that
 * component and wires up to two buttons. Each click first posts the link's tracking payloads to
 * itemEvents and then hands a click event to the navigator.
 */
package uk.co.quarator.chrysalis.cta.legacy

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.chrysalis.cta.CtaComponent
import uk.co.quarator.chrysalis.cta.CtaSpec
import uk.co.quarator.chrysalis.cta.CtaViewModel
import uk.co.quarator.chrysalis.tracking.postTrackEvents
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.ComponentViewHolder
import uk.co.quarator.rubik.plugin.ui.AndroidDimensionResolver
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.uiaction.Action

internal class CtaAdapterDelegate(
    private val navigator: Navigator,
    private val itemEvents: Observer<PluginItemEvent>
) : AbsListItemAdapterDelegate<CtaViewModel, Diffable, CtaAdapterDelegate.ViewHolder>() {

    /**
     * Claims any item that is a CtaViewModel, whatever its position or neighbours.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is CtaViewModel
    }

    /**
     * The cast assumes the holder's itemView is the CtaComponent created in onCreateViewHolder.
     */
    override fun onBindViewHolder(model: CtaViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        (holder.itemView as CtaComponent).apply {
            render(model)

            // A listener is attached only when a non-null link is found for that button position,
            // so with zero buttons neither listener is set here.
            val firstLink = model.buttons.firstOrNull()?.link
            if (firstLink != null) {
                setFirstButtonOnClickListener { handleFirstButtonClick(firstLink) }
            }

            val secondLink = model.buttons.getOrNull(1)?.link
            if (secondLink != null) {
                setSecondButtonOnClickListener { handleSecondButtonClick(secondLink) }
            }
        }
    }

    private fun handleFirstButtonClick(link: Link) {
        link.payloads.postTrackEvents(itemEvents)
        // Tracking events are posted before the click event reaches the navigator.
        navigator.navigateTo(PluginItemEvent.ItemClickEvent(Action.CARD, link))
    }

    private fun handleSecondButtonClick(link: Link) {
        link.payloads.postTrackEvents(itemEvents)
        navigator.navigateTo(PluginItemEvent.ItemClickEvent(Action.CARD, link))
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val component = CtaComponent(parent.context)
        val resolver = AndroidDimensionResolver(parent.context.resources)
        return ViewHolder(component, CtaSpec(resolver))
    }

    class ViewHolder(val component: CtaComponent, override val spec: LayoutSpec) : ComponentViewHolder(component)
}
