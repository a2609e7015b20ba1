/*
 * Layout spec for the recommendations carousel: drawn edge to edge, with outside padding taken
 * from two dimension resources resolved once at construction.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

class RecommendationsCellSpec(dimensionResolver: DimensionResolver) : LayoutSpec {
    private val zeroOffset = EdgeOffset.of(0)
    private val topOffset = EdgeOffset.of(dimensionResolver.resolve(R.dimen.recommendation_carousel_top_outside_padding))
    private val bottomOffset = EdgeOffset.of(dimensionResolver.resolve(R.dimen.recommendation_carousel_bottom_outside_padding))
    override val edgeToEdge = true
    /**
     * The two resolved offsets sit in the first and third Padding positions; the other two are
     * zero.
     */
    override val padding = Padding(topOffset, zeroOffset, bottomOffset, zeroOffset)

}
