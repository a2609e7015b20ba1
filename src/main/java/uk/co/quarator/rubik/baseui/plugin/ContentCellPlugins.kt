/*
 * Keeps a mutable registry from content classes to cell plugin providers, seeded from the injected
 * map, and turns it into adapter delegates. Every delegate made by delegates() gets the one
 * clickIntents subject, so clicks from any cell arrive on a single stream. Plugins added with
 * addDelegate are included only in delegates() calls made after they were added.
 */
package uk.co.quarator.rubik.baseui.plugin

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import dagger.Reusable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable

@Reusable
class ContentCellPlugins @Inject constructor(
        defaultPlugins: Map<Class<out Content>, Provider<@JvmSuppressWildcards CellPlugin>>
) {
    /**
     * A new mutable copy of the injected map, so additions never touch the injected map; adding a
     * class that is already a key replaces its plugin.
     */
    var delegatePlugins: MutableMap<Class<out Content>, Provider<CellPlugin>> = defaultPlugins.toMutableMap()

    val clickIntents: PublishSubject<PluginItemEvent> = PublishSubject.create()

    /**
     * Returns the given plugin unchanged, so it can be served from a [Provider].
     */
    private fun returnPlugin(plugin: CellPlugin): CellPlugin {
        return plugin
    }

    fun <T : Content> addDelegate(dataClass: Class<T>, cellPlugin: CellPlugin) {
        // Every get() on this provider returns the same plugin instance.
        val pluginProvider = Provider<CellPlugin> { returnPlugin(cellPlugin) }

        delegatePlugins[dataClass] = pluginProvider
    }

    /**
     * Calls get() on each provider on every call, so delegates are built fresh each time, in the
     * map's iteration order.
     */
    fun delegates(): List<AdapterDelegate<List<Diffable>>> =
            delegatePlugins.flatMap { it.value.get().createDelegates(clickIntents) }

    /**
     * Looks up the exact class only, so a subclass of a registered class gives null.
     */
    fun pluginByType(type: Class<*>): CellPlugin? = delegatePlugins[type]?.get()
}
