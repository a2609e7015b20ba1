/*
 * Describes how a feedback cell is laid out: edge-to-edge, with padding derived from one resolved
 * dimension resource.
 */
package uk.co.quarator.chrysalis.plugin.cell.feedback.util

import uk.co.quarator.chrysalis.plugin.cell.feedback.R
import uk.co.quarator.rubik.plugin.cell.CellSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

class FeedbackCellSpec(dimensionResolver: DimensionResolver) : CellSpec {
    /**
     * Only the top outside-padding dimension is resolved, and that single value is what
     * EdgeOffset.of receives to build the padding.
     */
    override val padding: Padding = Padding(EdgeOffset.of(dimensionResolver.resolve(R.dimen.feedback_outside_padding_top)))
    override val edgeToEdge: Boolean = true
}
