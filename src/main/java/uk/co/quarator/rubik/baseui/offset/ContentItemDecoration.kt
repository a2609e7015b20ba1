package uk.co.quarator.rubik.baseui.offset

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.padding.EdgeOffsetsCalculator

/**
 * Spaces the cells of a content list by their layout specs: the full horizontal margin at the
 * list's edges and half of it between cells side by side, the vertical margin below each cell and
 * the top margin above the first row. A spec's own padding, and edge to edge, win.
 */
class ContentItemDecoration(
    horizontalMargin: Int,
    verticalMargin: Int,
    topMargin: Int
) : RecyclerView.ItemDecoration() {

    private val calculator = EdgeOffsetsCalculator(horizontalMargin, verticalMargin, topMargin)
    private var specs: List<LayoutSpec> = emptyList()

    /** The specs of the items, in adapter order. */
    fun setCellSpecs(specs: List<LayoutSpec>) {
        this.specs = specs
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spec = specs.getOrNull(position) ?: return
        val grid = parent.layoutManager as? GridLayoutManager
        val spanCount = grid?.spanCount ?: 1
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val spanIndex = params?.spanIndex?.takeIf { it >= 0 } ?: 0
        val spanSize = params?.spanSize?.takeIf { it > 0 } ?: spanCount
        val isTopRow = grid?.spanSizeLookup?.getSpanGroupIndex(position, spanCount)?.let { it == 0 } ?: (position == 0)

        outRect.left = calculator.calculateStartOffset(spec, spanIndex == 0)
        outRect.right = calculator.calculateEndOffset(spec, spanIndex + spanSize >= spanCount)
        outRect.top = calculator.calculateTopOffset(spec, isTopRow)
        outRect.bottom = calculator.calculateBottomOffset(spec)
    }
}
