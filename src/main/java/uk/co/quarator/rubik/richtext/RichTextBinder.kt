/*
 * Builds the list binder for rich-text items. The factory receives an EventDispatcher and creates
 * a DSL delegate. The delegate matches Text items and creates a RichTextComponent per holder. On
 * bind it gives the holder a RichTextSpec, sends span taps to the dispatcher as navigation, and
 * registers a render callback that turns the held Text into a view model.
 */
package uk.co.quarator.rubik.richtext

import android.content.Context
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.span.Text
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.toViewModel
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.dimensionResolver
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.navigateTo

fun richTextBinder(): BinderFactory = BinderFactory { eventDispatcher -> createDelegate(eventDispatcher) }

private fun createDelegate(eventDispatcher: EventDispatcher): AdapterDelegate<List<Any>> = DslListAdapterDelegate(
    viewType = -1,
    matcher = { item, _, _ -> item is Text },
    onBindViewHolder = { holder -> bindHolder(eventDispatcher, holder) },
    onCreateViewHolder = { parent, _ -> createView(parent.context) }
)

private fun createView(context: Context): View = RichTextComponent(context)

/**
 * The spec is set before the render callback is registered, so layout defaults are in place for
 * every render that holder performs.
 */
private fun bindHolder(eventDispatcher: EventDispatcher, holder: DslComponentViewHolder) {
    holder.spec = RichTextSpec(holder.dimensionResolver)
    (holder.itemView as RichTextComponent).apply {
        setOnSpanTapped(eventDispatcher::navigateTo)
        holder.bind { payloads -> renderText(payloads, holder) }
    }
}

/**
 * The cast relies on the matcher above, which only accepts Text items. The payloads are not read,
 * so every update redraws the full text.
 */
private fun renderText(payloads: List<Any>, holder: DslComponentViewHolder) {
    val richText = holder.item as Text
    (holder.itemView as RichTextComponent).render(richText.toViewModel())
}
