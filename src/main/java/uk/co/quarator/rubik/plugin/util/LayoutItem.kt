/*
 * Holds a view, its position and overlap in pixels. percentOverlap is a fraction of the view's
 * height, not a percentage.
 */
package uk.co.quarator.rubik.plugin.util

import android.view.View

data class LayoutItem(val view: View, val position: Int, val overlap: Int) {
    /**
     * Computed once from the height at construction; for example, overlap 50 on a 200-pixel view
     * gives 0.25.
     */
    val percentOverlap = overlap.toFloat() / view.height.toFloat()
}
