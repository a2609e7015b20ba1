/*
 * Layout spec for a child cell drawn edge to edge, with zero start, end and top padding and a
 * bottom offset read from a dimension resource.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

internal class BlurredChildCellSpec(
    dimensionResolver: DimensionResolver
) : LayoutSpec {

    private val zeroOffset = EdgeOffset.of(0)
    /**
     * The dimension is resolved once, when the spec is constructed.
     */
    private val bottomOffset = EdgeOffset.of(
        dimensionResolver.resolve(R.dimen.top_stories_blurred_carousel_bottom_outside_padding)
    )
    override val edgeToEdge: Boolean = true

    override val padding = Padding(
        top = zeroOffset,
        bottom = bottomOffset,
        start = zeroOffset,
        end = zeroOffset
    )
}
