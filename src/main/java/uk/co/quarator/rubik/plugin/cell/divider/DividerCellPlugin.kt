/*
 * Supplies the divider cell. Every content item maps to the same divider view model whatever its
 * type, and each call builds a new delegate that ignores the item event stream.
 */
package uk.co.quarator.rubik.plugin.cell.divider

import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.divider.delegate.DividerAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.divider.model.DividerCellViewModel

internal class DividerCellPlugin @Inject constructor() : CellPlugin {
    /**
     * The data argument is unused, so this never returns null and never filters content.
     */
    override fun map(data: Content): DividerCellViewModel = DividerCellViewModel.from()

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>):
            DividerAdapterDelegate = DividerAdapterDelegate()
}
