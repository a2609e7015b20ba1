/*
 * Pairs a 12-span grid layout manager with a span lookup of the same width, so a full-width cell
 * fills one row.
 */
package uk.co.quarator.rubik.baseui.grid

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

object GridLayoutComponentFactory {

    fun layoutManager(context: Context): GridLayoutManager {
        return NonPredictiveGridLayout(context, 12)
    }

    fun spanSizeSpec() = SpanSizeBySpec(12)

}
