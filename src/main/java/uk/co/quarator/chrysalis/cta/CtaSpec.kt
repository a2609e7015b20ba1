/*
 * Gives call-to-action cells an edge-to-edge layout whose top and bottom padding come from
 * dimension resources, resolved once when the spec is built.
 */
package uk.co.quarator.chrysalis.cta

import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

class CtaSpec(dimensionResolver: DimensionResolver) : LayoutSpec {
    private val topOffset = EdgeOffset.of(dimensionResolver.resolve(R.dimen.feedback_outside_padding_top))
    private val bottomOffset = EdgeOffset.of(dimensionResolver.resolve(R.dimen.feedback_outside_padding_bottom))

    override val edgeToEdge: Boolean = true
    /**
     * Only top and bottom offsets are passed; no other side is set here.
     */
    override val padding: Padding = Padding(top = topOffset, bottom = bottomOffset)
}
