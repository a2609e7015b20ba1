/*
 * Layout spec for headline cells: not edge to edge, with a medium view margin resolved once per
 * instance.
 */
package uk.co.quarator.rubik.headline_new.legacy

import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.headline_new.R
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

internal class HeadlineLayoutSpec(
    dimensionResolver: DimensionResolver
) : LayoutSpec {

    override val edgeToEdge: Boolean = false
    /**
     * The dimension is resolved when the spec is constructed, not on each padding read.
     */
    private val edgeOffset = EdgeOffset.of(dimensionResolver.resolve(R.dimen.rubik_medium_view_margin))
    /**
     * The same offset fills the first argument and the bottom.
     */
    override val padding: Padding = Padding(edgeOffset, bottom = edgeOffset)
}
