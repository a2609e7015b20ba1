/*
 * Gives quote cells equal start and end padding taken from a dimension resource and keeps them
 * inset rather than edge to edge.
 */
package uk.co.quarator.rubik.plugin.cell.quote.model

import uk.co.quarator.rubik.plugin.cell.CellSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.cell.quote.R
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

class QuoteCellSpec(
    dimensionResolver: DimensionResolver
) : CellSpec {

    /**
     * Resolved once per spec; both sides share this offset.
     */
    private val edgeOffset = EdgeOffset.of(dimensionResolver.resolve(R.dimen.quote_horizontal_margin))

    override val padding = Padding(
        start = edgeOffset,
        end = edgeOffset
    )

    override val edgeToEdge = false
}
