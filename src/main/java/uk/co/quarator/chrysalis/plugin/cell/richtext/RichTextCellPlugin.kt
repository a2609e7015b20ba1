/*
 * Plugs rich text into the cell plugin framework: map turns Text content into a RichTextViewModel,
 * mapSpec supplies a RichTextSpec built on the injected DimensionResolver, and createDelegate
 * builds the adapter delegate that draws those models, routing clicks through a ContentNavigator
 * to the given item event observer.
 */
package uk.co.quarator.chrysalis.plugin.cell.richtext

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.chrysalis.content.span.Text
import uk.co.quarator.chrysalis.plugin.cell.richtext.delegate.RichTextAdapterDelegate
import uk.co.quarator.chrysalis.plugin.cell.richtext.model.toViewModel
import uk.co.quarator.chrysalis.plugin.cell.richtext.util.RichTextSpec
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.CellSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.ContentNavigator

class RichTextCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> = RichTextAdapterDelegate(ContentNavigator(itemEvents))

    override fun createDelegates(
        itemEvents: Observer<PluginItemEvent>
    ): List<AdapterDelegate<List<Diffable>>> = super.createDelegates(itemEvents)

    /**
     * The cast throws ClassCastException for any Content that is not Text, and the result is never
     * null.
     */
    override fun map(data: Content): Diffable? = (data as Text).toViewModel()

    /**
     * The data argument is ignored, so every spec depends only on the resolver.
     */
    override fun mapSpec(data: Content): CellSpec = RichTextSpec(dimensionResolver)
}
