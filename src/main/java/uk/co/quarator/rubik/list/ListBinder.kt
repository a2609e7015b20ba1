/*
 * Supplies a binder factory whose delegate handles MarkupList items. It creates a ListComponent
 * for each row, and on bind routes that component's clicks into the event dispatcher before
 * rendering the item's mapped view model.
 */
package uk.co.quarator.rubik.list

import android.content.Context

import uk.co.quarator.rubik.content.MarkupList
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

fun listBinder(): BinderFactory = BinderFactory { dispatcher ->
    DslListAdapterDelegate<MarkupList, Diffable>(
        -1,
        { item, _, _ -> item is MarkupList },
        { bind { bindList(dispatcher) } },
        { parent, _ -> parent.context.createListView() }
    )
}

private fun Context.createListView() = ListComponent(this)

private fun DslComponentViewHolder<MarkupList>.bindList(dispatcher: EventDispatcher) {
    // The cast holds because this delegate's view factory creates every row as a ListComponent.
    val component = itemView as ListComponent
    // List clicks become navigate events sent through the dispatcher, not direct navigation.
    // clickEvents sets the adapter that render fills, so it comes first.
    component.clickEvents(object : Navigator {
        override fun navigateTo(route: PluginItemEvent.ItemClickEvent) {
            dispatcher.dispatch(route.toNavigateEvent())
        }
    })
    // The item is mapped anew on each bind, so its markup is parsed again every time a row is
    // rebound.
    component.render(item.toViewModel())
}
