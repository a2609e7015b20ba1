/*
 * Builds the BinderFactory that shows Markup items as MarkupComponent views. Given an
 * EventDispatcher, the factory returns a DslListAdapterDelegate that claims only Markup items,
 * creates a MarkupComponent for each holder and installs bind and attach callbacks. On bind, the
 * item is mapped to a view model and rendered, and link clicks become navigate events sent through
 * the dispatcher.
 */
package uk.co.quarator.rubik.markup

import android.content.Context
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.Markup
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent
import uk.co.quarator.rubik.plugin.util.Diffable

fun markupBinder(): BinderFactory {
    return BinderFactory { dispatcher ->
        createAdapterDelegate(dispatcher)
    }
}

private fun createAdapterDelegate(dispatcher: EventDispatcher): AdapterDelegate<*> {
    return DslListAdapterDelegate(
        -1,
        { item: Diffable, _: List<Diffable>, _: Int -> item is Markup },
        { holder ->
            bindComponent(dispatcher, holder)
        },
        { parent, _ ->
            createView(parent.context)
        }
    )
}

private fun bindComponent(dispatcher: EventDispatcher, holder: DslComponentViewHolder) {
    holder.bind {
        bindViewModel(holder, dispatcher, it)
    }
    // Runs each time the holder's view is attached to the window, not only on the first bind.
    holder.onViewAttachedToWindow {
        restoreSelectableOnAttach(holder)
    }
}

private fun bindViewModel(holder: DslComponentViewHolder, dispatcher: EventDispatcher, payloads: List<Any>) {
    // When MarkupMapping returns null, nothing is rendered and no new link listener is set, so the
    // view keeps whatever it showed before.
    MarkupMapping.toViewModel(holder.item as Markup)?.let { viewModel ->
        (holder.itemView as MarkupComponent).apply {
            render(viewModel)
            setOnLinkClickedListener {
                dispatchLinkClick(dispatcher, it)
            }
        }
    }
}

private fun dispatchLinkClick(dispatcher: EventDispatcher, event: PluginItemEvent.ItemClickEvent) {
    dispatcher.dispatch(event.toNavigateEvent())
}

private fun restoreSelectableOnAttach(holder: DslComponentViewHolder) {
    (holder.itemView as? MarkupComponent)?.restoreTextSelectable()
}

private fun createView(context: Context): View {
    return MarkupComponent(context)
}
