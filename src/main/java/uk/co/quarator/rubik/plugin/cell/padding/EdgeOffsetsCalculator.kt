/*
 * Resolves a cell's four padding offsets from its LayoutSpec: an explicit EdgeOffset wins,
 * otherwise the configured spacing applies based on whether the cell touches an edge.
 */
package uk.co.quarator.rubik.plugin.cell.padding

import uk.co.quarator.rubik.plugin.cell.LayoutSpec

internal class EdgeOffsetsCalculator(
    private val horizontalOffset: Int,
    private val verticalOffset: Int,
    private val topOffset: Int) {

    fun calculateStartOffset(spec: LayoutSpec, isStartEdge: Boolean): Int {
        val start = spec.padding.start
        return when {
            // Edge-to-edge cells get 0 horizontally, even over explicit padding.
            spec.edgeToEdge -> 0
            start.isNonDefault -> start.value
            // Inner sides get half, so neighbouring cells add up to one full gap; for example, 16
            // gives 8 each.
            isStartEdge -> horizontalOffset
            else -> horizontalOffset / 2
        }
    }

    fun calculateEndOffset(spec: LayoutSpec, isEndEdge: Boolean): Int {
        val end = spec.padding.end
        return when {
            spec.edgeToEdge -> 0
            end.isNonDefault -> end.value
            isEndEdge -> horizontalOffset
            else -> horizontalOffset / 2
        }
    }

    fun calculateTopOffset(spec: LayoutSpec, isTopEdge: Boolean): Int {
        val top = spec.padding.top
        return when {
            top.isNonDefault -> top.value
            // Only top-edge cells get topOffset; other cells get 0.
            isTopEdge -> topOffset
            else -> 0
        }
    }

    fun calculateBottomOffset(spec: LayoutSpec): Int {
        val bottom = spec.padding.bottom
        return when {
            bottom.isNonDefault -> bottom.value
            else -> verticalOffset
        }
    }
}
