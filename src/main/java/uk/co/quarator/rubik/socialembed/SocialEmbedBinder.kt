/*
 * Connects SocialEmbedComponent to the plugin list framework. socialEmbedBinder returns a
 * BinderFactory that, given an EventDispatcher, builds a component binder for SocialEmbed items,
 * with SocialEmbedComponent as the view. Setting up a holder attaches the shared height cache,
 * routes the component's link clicks to the dispatcher as navigate events, renders each bound item
 * through toViewModel, and cancels any load in progress when the view is recycled.
 */
package uk.co.quarator.rubik.socialembed

import android.content.Context
import uk.co.quarator.rubik.content.SocialEmbed
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.componentBinder
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.socialembed.util.SocialEmbedCellSpec
import uk.co.quarator.rubik.plugin.cell.socialembed.cache.SocialEmbedHeightCache

fun socialEmbedBinder(context: Context, cache: SocialEmbedHeightCache, dimensionResolver: DimensionResolver): BinderFactory {
    return BinderFactory { dispatcher ->
        createDelegate(
            dimensionResolver,
            cache,
            context,
            dispatcher
        )
    }
}

private fun createDelegate(
    dimensionResolver: DimensionResolver,
    cache: SocialEmbedHeightCache,
    context: Context,
    dispatcher: EventDispatcher
) = componentBinder<SocialEmbed>(
    { viewContext -> createView(viewContext) }
) {
    bindComponent(dimensionResolver, cache, dispatcher, context)
}

private fun createView(context: Context) = SocialEmbedComponent(context)

private fun DslComponentViewHolder.bindComponent(dimensionResolver: DimensionResolver, cache: SocialEmbedHeightCache, dispatcher: EventDispatcher, context: Context) {
    spec = SocialEmbedCellSpec(dimensionResolver)
    // This cast holds because createView, the view factory given to componentBinder, always builds
    // a SocialEmbedComponent.
    val component = itemView as SocialEmbedComponent
    component.socialEmbedHeightCache(cache)
    component.notifyLinkClicked { dispatcher.dispatch(it.toNavigateEvent()) }
    bind { renderModel(context, component) }
    onViewRecycled { unbindComponent(component) }
}

private fun DslComponentViewHolder.unbindComponent(component: SocialEmbedComponent) {
    component.unbind()
}

/**
 * The item is mapped with the binder's context, so resource strings are resolved from that context
 * rather than from the view's.
 */
private fun DslComponentViewHolder.renderModel(context: Context, component: SocialEmbedComponent) {
    (item as SocialEmbed).toViewModel(context)?.let { component.render(it) }
}
