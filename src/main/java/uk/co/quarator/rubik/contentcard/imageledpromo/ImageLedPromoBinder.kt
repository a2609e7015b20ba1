/*
 * Registers the image-led promo card with the list adapter. The factory from imageLedPromoBinder
 * takes an event dispatcher and builds an adapter delegate that accepts only ImageLedPromoCard
 * items. The delegate creates an ImageLedPromoComponent for each view holder and binds it edge to
 * edge. On bind, the card becomes a view model, is rendered, and its card and link clicks are sent
 * to the dispatcher's navigateTo.
 */
package uk.co.quarator.rubik.contentcard.imageledpromo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.promo.ImageLedPromoCard
import uk.co.quarator.rubik.contentcard.imageledpromo.model.toImageLedPromoViewModel
import uk.co.quarator.rubik.plugin.cell.EdgeToEdgeSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.navigateTo

private fun createDelegate(dispatcher: EventDispatcher): AdapterDelegate<List<Content>> {
    return DslListAdapterDelegate<Content, Content>(
        -1,
        { item: Content, _: List<Content>, _: Int -> item is ImageLedPromoCard },
        {
            bindComponent(dispatcher, this)
        },
        { parent: ViewGroup?, _: Int -> createView(parent!!.context) }
    )
}

private fun createView(context: Context): View {
    return ImageLedPromoComponent(context)
}

private fun bindComponent(dispatcher: EventDispatcher, holder: DslComponentViewHolder): Unit {
    holder.spec = EdgeToEdgeSpec
    // Model work is deferred to the lambda given to holder.bind, so holder.item is read when that
    // lambda runs, not here.
    holder.bind { bindModel(holder, dispatcher) }
}

fun imageLedPromoBinder(): BinderFactory {
    return BinderFactory { dispatcher ->
        createDelegate(dispatcher)
    }
}

private fun bindModel(holder: DslComponentViewHolder, dispatcher: EventDispatcher): Unit {
    // The cast depends on the delegate's predicate letting only ImageLedPromoCard items through.
    val model = (holder.item as ImageLedPromoCard).toImageLedPromoViewModel()
    // itemView is the ImageLedPromoComponent built by createView, so this cast holds.
    val presenter = (holder.itemView as ImageLedPromoComponent)
    presenter.render(model)
    // A navigating listener is attached only when the intent is non-null; otherwise a no-op
    // listener replaces the one from a previous bind.
    presenter.setCardClickListener { }
    presenter.setLinkClickListener { }
    model.cardIntent?.let {
        presenter.setCardClickListener {
            dispatcher.navigateCardClick(it)
        }
    }
    model.linkIntent?.let {
        presenter.setLinkClickListener {
            dispatcher.navigateLinkClick(it)
        }
    }
}

/**
 * The card and link helpers are identical; each forwards the event unchanged to navigateTo.
 */
private fun EventDispatcher.navigateCardClick(event: PluginItemEvent.ItemClickEvent) {
    navigateTo(event)
}

private fun EventDispatcher.navigateLinkClick(event: PluginItemEvent.ItemClickEvent) {
    navigateTo(event)
}
