/*
 * Layout spec for the top-stories carousel: edge to edge, with only one resolved dimension, its
 * bottom outside padding, applied when constructed.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

class TopStoriesCellSpec(dimensionResolver: DimensionResolver) : LayoutSpec {
    private val zeroOffset = EdgeOffset.of(0)
    private val bottomOffset = EdgeOffset.of(dimensionResolver.resolve(R.dimen.top_stories_carousel_bottom_outside_padding))
    override val edgeToEdge = true
    /**
     * Unlike the recommendations spec, the first Padding position is also zero here.
     */
    override val padding = Padding(zeroOffset, zeroOffset, bottomOffset, zeroOffset)
}
