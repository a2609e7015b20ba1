/*
 * Sizes each grid position from the layout spec at the same index.
 */
package uk.co.quarator.rubik.baseui.grid

import androidx.recyclerview.widget.GridLayoutManager

import uk.co.quarator.rubik.plugin.cell.GridSpanSpec
import uk.co.quarator.rubik.plugin.cell.LayoutSpec

class SpanSizeBySpec(maxSpanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    private val spanCount: Int = maxSpanCount
    var specs: List<LayoutSpec> = listOf()

    override fun getSpanSize(position: Int): Int {
        // A position past the end of specs, a spec that is not a GridSpanSpec, or one with no
        // gridSpan takes the full count: with 12, any such position spans 12.
        return specs.getOrNull(position).let {
            if (it is GridSpanSpec) {
                it.gridSpan?.span ?: spanCount
            } else {
                spanCount
            }
        }
    }

}
