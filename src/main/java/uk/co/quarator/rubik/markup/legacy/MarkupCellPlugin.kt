package uk.co.quarator.rubik.markup.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Markup
import uk.co.quarator.rubik.markup.MarkupText
import uk.co.quarator.rubik.markup.MarkupViewModel
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

class MarkupCellPlugin @Inject constructor() : CellPlugin {

    /**
     * Content other than Markup, and markup with empty text, give no cell.
     */
    override fun map(data: Content): Diffable? {
        if (data !is Markup || data.text.isEmpty()) return null
        return MarkupViewModel(MarkupText.from(data.text, data.markupType), includesBreak = false)
    }

    /**
     * A click on a link in the text goes to the given observer.
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        MarkupItemAdapterDelegate(ContentNavigator(itemEvents))
}
