/*
 * Defines a plugin that maps Content to list items and supplies adapter delegates to render them,
 * sending item events to the given Observer. By default a cell uses DefaultCellSpec and a single
 * delegate from createDelegate.
 */
package uk.co.quarator.rubik.plugin

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.cell.DefaultCellSpec
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable

interface CellPlugin {

    /**
     * Override to choose another layout, such as edge to edge or zero offset.
     */
    fun mapSpec(data: Content): LayoutSpec = DefaultCellSpec

    /**
     * May return null for content this plugin has no item for.
     */
    fun map(data: Content): Diffable?

    fun createDelegates(itemEvents: Observer<PluginItemEvent>): List<AdapterDelegate<List<Diffable>>> =
        listOf(createDelegate(itemEvents))

    /**
     * Construct and return a delegate that will deal with binding layout correctly
     */
    fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>>
}
