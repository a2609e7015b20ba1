package uk.co.quarator.rubik.plugin.component

import android.content.Context
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent
import uk.co.quarator.rubik.plugin.ui.AndroidDimensionResolver
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

/**
 * A delegate for the items of type [T]: viewCreator makes each holder's view, and block sets the
 * holder up once, when it is made.
 */
inline fun <reified T : Content> componentBinder(
    noinline viewCreator: (Context) -> View,
    noinline block: DslComponentViewHolder.() -> Unit
): AdapterDelegate<List<Content>> = DslListAdapterDelegate<Content, Content>(
    -1,
    { item, _, _ -> item is T },
    block,
    { parent, _ -> viewCreator(parent!!.context) }
)

/**
 * Sends a click as a Navigate event.
 */
fun EventDispatcher.navigateTo(event: PluginItemEvent.ItemClickEvent) = dispatch(event.toNavigateEvent())

/**
 * Resolves dimensions against the resources of the holder's view.
 */
val DslComponentViewHolder.dimensionResolver: DimensionResolver
    get() = AndroidDimensionResolver(itemView.resources)
