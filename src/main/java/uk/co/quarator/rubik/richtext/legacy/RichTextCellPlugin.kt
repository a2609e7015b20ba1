/*
 * Supplies the rich text cell type to the plugin system. Content is mapped to a view model and
 * given a RichTextSpec layout, and it is shown by a delegate whose navigator forwards span taps as
 * item events to the given observer.
 */
package uk.co.quarator.rubik.richtext.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.span.Text
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.toViewModel
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.richtext.RichTextSpec

public class RichTextCellPlugin @Inject constructor(
    private val dimensionResolver: DimensionResolver
) : CellPlugin {
    /**
     * The cast throws ClassCastException for any content that is not Text, so only Text content
     * may be routed here.
     */
    override fun map(data: Content): Diffable = (data as Text).toViewModel()

    override fun mapSpec(data: Content): LayoutSpec = RichTextSpec(dimensionResolver)

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        RichTextAdapterDelegate(ContentNavigator(itemEvents))
}
