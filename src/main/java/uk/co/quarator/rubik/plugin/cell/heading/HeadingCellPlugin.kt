/*
 * Turns section-title content into heading view models, using the injected context to look up
 * strings. Each call builds a new heading delegate that does not use the item event stream.
 */
package uk.co.quarator.rubik.plugin.cell.heading

import android.content.Context
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.SectionTitle
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.heading.delegate.HeadingCellAdapterDelegate

internal class HeadingCellPlugin @Inject constructor(
    private val context: Context
) : CellPlugin {

    override fun map(data: Content): Diffable? {
        // Content that is not a SectionTitle gives null, so this plugin yields a cell only for
        // section titles.
        return (data as? SectionTitle)?.map(context)
    }

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>):
            HeadingCellAdapterDelegate = HeadingCellAdapterDelegate()
}
