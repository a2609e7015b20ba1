/*
 * Plugin that maps SectionTitle content to heading view models and supplies the legacy delegate
 * that draws them. map returns null for any other content type. createDelegate ignores the event
 * observer and returns a new delegate on each call.
 */
package uk.co.quarator.rubik.heading.legacy

import android.content.Context

import io.reactivex.Observer

import javax.inject.Inject

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.SectionTitle
import uk.co.quarator.rubik.heading.HeadingCellViewModel
import uk.co.quarator.rubik.heading.toViewModel
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

class HeadingCellPlugin @Inject
constructor(private val context: Context) : CellPlugin {

    public override fun map(data: Content): HeadingCellViewModel? {
        val title = if (data is SectionTitle) data else null
        return title?.toViewModel(context)
    }

    public override fun createDelegate(itemEvents: Observer<PluginItemEvent>): HeadingCellAdapterDelegate {
        return HeadingCellAdapterDelegate()
    }

}
