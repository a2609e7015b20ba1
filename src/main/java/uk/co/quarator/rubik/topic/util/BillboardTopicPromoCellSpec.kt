/*
 * Maps a billboard promo cell type to a fixed edge-to-edge flag and a set of margin dimension
 * resources, then turns those into pixel padding once, at construction. The private enum holds the
 * values for each type. The constructor picks one entry, and init resolves each resource through
 * the dimension resolver and wraps it as an edge offset. The results are fixed after construction,
 * so the layout reads stored values rather than resolving dimensions again.
 */
package uk.co.quarator.rubik.topic.util

import androidx.annotation.DimenRes
import uk.co.quarator.rubik.content.BillboardTopicPromoCellSpecType
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffset
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.topic.R

class BillboardTopicPromoCellSpec(
    dimensionResolver: DimensionResolver,
    cellSpecType: BillboardTopicPromoCellSpecType
) : LayoutSpec {

    /**
     * This `when` has no else branch, so it must cover every spec type, and adding a new type
     * fails to compile until it is mapped to an enum entry here.
     */
    private val cellSpecData: BillboardTopicPromoCellSpecData = when (cellSpecType) {
        BillboardTopicPromoCellSpecType.FullWidthTop -> BillboardTopicPromoCellSpecData.FullWidthTopData
        BillboardTopicPromoCellSpecType.FullWidth -> BillboardTopicPromoCellSpecData.FullWidthData
        BillboardTopicPromoCellSpecType.FullWidthTopBottom -> BillboardTopicPromoCellSpecData.FullWidthTopBottomData
        BillboardTopicPromoCellSpecType.ContainedTopBottom -> BillboardTopicPromoCellSpecData.ContainedTopBottomData
        BillboardTopicPromoCellSpecType.ContainedTop -> BillboardTopicPromoCellSpecData.ContainedTopData
    }

    override val edgeToEdge: Boolean = cellSpecData.isEdgeToEdge

    override val padding: Padding

    init {
        padding = with(cellSpecData) {
            val horizontalPadding = dimensionResolver.resolve(cellSpecData.horizontalMargin).let(EdgeOffset.Companion::of)
            val verticalPadding = dimensionResolver.resolve(cellSpecData.topMargin).let(EdgeOffset.Companion::of)
            val bottomVerticalPadding = dimensionResolver.resolve(cellSpecData.bottomMargin).let(EdgeOffset.Companion::of)

            // The same horizontal offset fills two of the four slots, so those two sides always
            // match; only the top and bottom offsets differ between entries.
            Padding(verticalPadding, horizontalPadding, bottomVerticalPadding, horizontalPadding)
        }
    }

    /**
     * No entry overrides horizontalMargin, so all five entries share the billboard horizontal
     * margin and differ only in the edge-to-edge flag and the top and bottom margins.
     */
    private enum class BillboardTopicPromoCellSpecData(
        val isEdgeToEdge: Boolean,
        @DimenRes val topMargin: Int,
        @DimenRes val bottomMargin: Int,
        @DimenRes val horizontalMargin: Int = R.dimen.billboard_horizontal_margin
    ) {
        /**
         * For example, this entry gives the vertical margin on top and no margin at the bottom,
         * edge to edge.
         */
        FullWidthTopData(true, R.dimen.promo_vertical_margin, R.dimen.promo_no_margin),

        FullWidthData(true, R.dimen.promo_no_margin, R.dimen.promo_no_margin),

        FullWidthTopBottomData(true, R.dimen.promo_vertical_margin, R.dimen.promo_vertical_margin),

        ContainedTopBottomData(false, R.dimen.promo_vertical_margin, R.dimen.promo_vertical_margin),

        ContainedTopData(false, R.dimen.promo_vertical_margin, R.dimen.promo_no_margin)
    }
}
