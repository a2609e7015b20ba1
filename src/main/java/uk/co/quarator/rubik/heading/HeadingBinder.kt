/*
 * Turns SectionTitle items in a Content list into HeadingComponent views through a list adapter
 * delegate. headingBinder wraps the delegate in a BinderFactory, and createAdapterDelegate
 * combines a type check, a bind step and a view factory. When a holder binds, its current item is
 * turned into a view model with the captured context and rendered.
 */
package uk.co.quarator.rubik.heading

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.SectionTitle
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher

private fun createAdapterDelegate(
    context: Context,
    dispatcher: EventDispatcher
): AdapterDelegate<List<Content>> {

    // The matcher lambda gives this delegate only SectionTitle items; all other Content goes to
    // other delegates.
    return DslListAdapterDelegate<Content, Content>(
        -1,
        { item, _, _ -> item is SectionTitle },
        {
            // This block runs with the DslComponentViewHolder as its receiver, so `this` is the
            // holder being set up.
            bindHeadingHolder(context, this)
        },
        { parent: ViewGroup?, _: Int ->
            createHeadingView(parent!!.context)
        }
    )
}

private fun createHeadingView(context: Context): View = HeadingComponent(context)


private fun bindHeadingHolder(context: Context, holder: DslComponentViewHolder) {
    // Rendering is deferred to the holder's bind callback, so it runs again for each new item; the
    // items list it receives is not read.
    holder.bind { renderHeadingHolder(holder, context, it) }
}

private fun renderHeadingHolder(
    holder: DslComponentViewHolder,
    context: Context,
    items: List<Any>
) {
    // Both casts depend on the matcher and createHeadingView: any other view or item type throws
    // ClassCastException here.
    val headingComponent = holder.itemView as HeadingComponent
    headingComponent.render((holder.item as SectionTitle).toViewModel(context))
}

fun headingBinder(context: Context): BinderFactory =
    BinderFactory { dispatcher ->
        createAdapterDelegate(context, dispatcher)
    }
