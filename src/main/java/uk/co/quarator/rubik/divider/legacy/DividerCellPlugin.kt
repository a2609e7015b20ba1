/*
 * Cell plugin that maps Divider content to the legacy divider adapter delegate, to a view model
 * and to a layout spec. The delegate is built without the item event observer, and the layout spec
 * it returns is never edge-to-edge.
 */
package uk.co.quarator.rubik.divider.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Divider
import uk.co.quarator.rubik.content.GridSpanType
import uk.co.quarator.rubik.content.hierarchicalcollection.GridSpanWithPosition
import uk.co.quarator.rubik.divider.DividerLayoutSpec
import uk.co.quarator.rubik.divider.toViewModel
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.Diffable

class DividerCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
            DividerCellAdapterDelegate()

    /**
     * Throws ClassCastException for content that is not a Divider, unlike mapSpec.
     */
    override fun map(data: Content): Diffable = (data as Divider).toViewModel()

    override fun mapSpec(data: Content): LayoutSpec {
        // With a safe cast, non-Divider content or a missing position falls back to a full-span
        // item at position 1. With one item per row, that item gets the whole horizontal margin on
        // both sides.
        val divider = data as? Divider
        val gridSpanWithPosition : GridSpanWithPosition = divider?.gridSpanWithPosition
                ?: GridSpanWithPosition(GridSpanType.Full, 1)
        return DividerLayoutSpec(dimensionResolver = dimensionResolver,
                fullWidth = false, gridSpanWithPosition = gridSpanWithPosition)
    }
}
