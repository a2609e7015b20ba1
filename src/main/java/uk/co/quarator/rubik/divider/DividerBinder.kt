/*
 * Lets the component-based adapter show Divider content: dividerBinder wraps a factory that, given
 * an event dispatcher, builds an adapter delegate for Divider items. Each view is a new
 * DividerComponent, each bind maps the holder's current item to a view model and renders it, and
 * recycling needs no cleanup.
 */
package uk.co.quarator.rubik.divider

import android.content.Context
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.Divider
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.componentBinder
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.util.Diffable

fun dividerBinder(): BinderFactory = BinderFactory { dispatcher -> createBinderDelegate(dispatcher) }

private fun createBinderDelegate(dispatcher: EventDispatcher): AdapterDelegate<List<Diffable>> =
    componentBinder<Divider>({ context -> context.createView() }, ::bindHolder)

private fun Context.createView(): View = DividerComponent(this)

private fun bindHolder(holder: DslComponentViewHolder) {
    holder.bind { items -> bindItems(holder, items) }
    holder.onViewRecycled { doNothing() }
}

private fun bindItems(holder: DslComponentViewHolder, items: List<*>) {
    // The model comes from holder.item rather than the items list, so this cast expects the bound
    // item to be a Divider.
    val cellModel = (holder.item as Divider).toViewModel()
    holder.itemView.asDividerCell().render(cellModel)
}

private fun View.asDividerCell() = this as DividerComponent

// dummy method for readability
private fun doNothing() {}
