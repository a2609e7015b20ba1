/*
 * Paints a tint over RecyclerView items after they are drawn, using a LinearLayoutManager. Items
 * from getActiveItems whose overlap is positive get a copied paint. Its alpha grows with
 * percentOverlap and is capped at MIN_ALPHA. Every other laid-out item in the visible range gets
 * the full MIN_ALPHA tint. Active items with zero overlap are skipped by both passes, so they stay
 * untinted.
 */
package uk.co.quarator.rubik.plugin.util

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

/**
 * Draws a translucent colour over the cells so that inactive items appear faded. Active items are tinted
 * in proportion to their overlap.
 */
internal class TintInactiveDecoration(@ColorInt colour: Int) : RecyclerView.ItemDecoration() {
    companion object {
        /**
         * 204 out of 255 is about 80% opacity. It is both the cap for active items and the fixed
         * tint for inactive ones.
         */
        private const val MIN_ALPHA = 204
    }

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = colour
        alpha = MIN_ALPHA
        style = Paint.Style.FILL
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // The list must use a LinearLayoutManager, or this cast throws.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val activeItems = parent.getActiveItems(layoutManager)

        activeItems.forEach {
            if (it.percentOverlap > 0) {
                // A copy, so that the shared paint stays at MIN_ALPHA for the second pass.
                val topPaint = Paint(paint)

                // Item 1 ramps twice as fast while item 0 is still visible. For example, an
                // overlap of 0.1 gives 0.1*6*204 = 122 instead of 61, and the cap is reached at
                // 1/6 instead of 1/3.
                if (it.position == 1 && layoutManager.findFirstVisibleItemPosition() == 0) {
                    topPaint.alpha = min(it.percentOverlap * 6 * MIN_ALPHA, MIN_ALPHA.toFloat()).toInt()
                } else {
                    topPaint.alpha = min(it.percentOverlap * 3 * MIN_ALPHA, MIN_ALPHA.toFloat()).toInt()
                }
                c.drawRect(
                    layoutManager.getDecoratedLeft(it.view).toFloat(),
                    layoutManager.getDecoratedTop(it.view).toFloat(),
                    layoutManager.getDecoratedRight(it.view).toFloat(),
                    layoutManager.getDecoratedBottom(it.view).toFloat(),
                    topPaint)
            }
        }

        // Tint the remaining visible items that are not active.
        (layoutManager.findFirstVisibleItemPosition()..
                layoutManager.findLastVisibleItemPosition() + 1).forEach {
            // The range ends one past the last visible position. findViewByPosition gives null for
            // positions that are not laid out, and let skips those.
            layoutManager.findViewByPosition(it)?.let { viewByIndex ->

                val index = activeItems.indexOfFirst { layoutItem ->
                    layoutItem.position == it
                }
                // Draw the full view rect

                if (index == -1) {
                    c.drawRect(
                        layoutManager.getDecoratedLeft(viewByIndex).toFloat(),
                        layoutManager.getDecoratedTop(viewByIndex).toFloat(),
                        layoutManager.getDecoratedRight(viewByIndex).toFloat(),
                        layoutManager.getDecoratedBottom(viewByIndex).toFloat(),
                        paint)
                }
            }
        }
    }
}
