/*
 * Supplies a layout spec for headline cells that is not edge to edge, resolving one medium margin
 * at construction and reusing that single offset for two padding positions.
 */
package uk.co.quarator.rubik.headline_new.legacy

import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.headline_new.R
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

internal class HeadlineCellSpec(
    dimensionResolver: DimensionResolver
) : LayoutSpec {

    private val edgeOffset =
        EdgeOffset.of(dimensionResolver.resolve(R.dimen.rubik_medium_view_margin))

    /**
     * The first and third positional arguments share the same offset, and the second and fourth
     * are passed null.
     */
    override val padding: Padding = Padding(edgeOffset, null, edgeOffset, null)
    override val edgeToEdge: Boolean = false
}
