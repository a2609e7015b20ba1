/*
 * Turns section-header content into a list cell. map builds the view model from the header's text
 * and a click intent derived from its link. createDelegate supplies the adapter delegate that
 * draws the cell and passes it the observer that receives item events.
 */
package uk.co.quarator.rubik.plugin.cell.index.header

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.CellSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.contentcard.mapper.StoryMapperUtil
import uk.co.quarator.rubik.plugin.cell.index.header.delegate.IndexSectionHeaderAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.index.header.model.IndexSectionHeaderViewModel

class IndexSectionHeaderPlugin @Inject constructor() : CellPlugin {

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> {
        return IndexSectionHeaderAdapterDelegate(itemEvents)
    }

    override fun map(data: Content): Diffable? {
        // The cast assumes this plugin is only handed SectionHeader content; any other Content
        // type throws ClassCastException instead of returning null.
        val header = data as SectionHeader
        return IndexSectionHeaderViewModel.from(header.text, StoryMapperUtil.sectionHeaderClickIntent(header.link))
    }
}
