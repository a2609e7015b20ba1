/*
 * Connects containers to the cell plugin system. A Container content is mapped to a
 * ContainerViewModel and given a ContainerCellSpec layout. It is then displayed by a
 * ContainerDelegate, which receives the same plugin map so that nested children are drawn by their
 * own plugins.
 */
package uk.co.quarator.rubik.container.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import javax.inject.Provider
import uk.co.quarator.rubik.container.ContainerCellSpec
import uk.co.quarator.rubik.container.toContainerViewModel
import uk.co.quarator.rubik.content.Container
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

/**
 * A view plugin for [Container]s.
 */
public class ContainerPlugin @Inject constructor(
        private val plugins: Map<Class<out Content>, @JvmSuppressWildcards Provider<CellPlugin>>,
        private val dimensionResolver: DimensionResolver
) : CellPlugin {
    override fun map(data: Content): Diffable {
        // The cast is unchecked, so any Content that is not a Container throws ClassCastException
        // here.
        return (data as Container).toContainerViewModel()
    }

    /**
     * The spec does not depend on data, and a new one is built on each call.
     */
    override fun mapSpec(data: Content): LayoutSpec {
        return ContainerCellSpec(dimensionResolver)
    }

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> {
        // The navigator wraps itemEvents, so clicks in nested cells reach the outer observer.
        return ContainerDelegate(plugins, ContentNavigator(itemEvents))
    }
}
