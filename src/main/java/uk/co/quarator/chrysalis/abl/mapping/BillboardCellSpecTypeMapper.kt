/*
 * Picks the billboard cell layout from two inputs: whether the device uses the tablet layout, and
 * how many items sit above the billboard.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ContentItem
import uk.co.quarator.rubik.content.BillboardTopicPromoCellSpecType

class BillboardCellSpecTypeMapper(
    private val isTablet: Boolean,
    itemsAboveTheBillboard: List<ContentItem>
) {
    private var topContained: Boolean = false
    private val fullWidthLayout: Boolean = !isTablet
    private val bottomAllowed: Boolean = true
    /**
     * Zero or one item counts as single, so an empty list also selects FullWidth.
     */
    private val singleItem: Boolean = itemsAboveTheBillboard.size <= 1
    private val multipleItems: Boolean = !singleItem

    /**
     * The first matching branch wins. With three items above, a tablet gets ContainedTopBottom and
     * a phone gets FullWidthTopBottom; with one item above, any device gets FullWidth.
     */
    fun evaluateCellSpecType(): BillboardTopicPromoCellSpecType =
        when {
            isTablet && topContained && multipleItems -> BillboardTopicPromoCellSpecType.ContainedTop
            isTablet && bottomAllowed && multipleItems -> BillboardTopicPromoCellSpecType.ContainedTopBottom
            fullWidthLayout && bottomAllowed && multipleItems -> BillboardTopicPromoCellSpecType.FullWidthTopBottom
            bottomAllowed && singleItem -> BillboardTopicPromoCellSpecType.FullWidth
            else -> BillboardTopicPromoCellSpecType.FullWidthTop
        }
}
