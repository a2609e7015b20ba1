/*
 * Draws a translucent tint over the items of a RecyclerView that uses a LinearLayoutManager, after
 * the items themselves are drawn. Items returned by getActiveItems are tinted only when their
 * percentOverlap is positive, and the tint's alpha grows with that overlap. Every other laid-out
 * item in the visible range gets the full base tint. Each active item draws with a copy of the
 * base paint, so the shared paint's alpha stays at OVERLAY_ALPHA between frames.
 */
package bbc.mobile.news.videowall.ui.decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.rubik.plugin.util.getActiveItems

class TintInactiveDecoration(@ColorInt color: Int) : RecyclerView.ItemDecoration() {

  private var overlayPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    this.color = color
    alpha = OVERLAY_ALPHA
    style = Paint.Style.FILL
  }

  override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    super.onDrawOver(c, parent, state)
    // The cast throws if the RecyclerView has no layout manager or has one that is not a
    // LinearLayoutManager.
    val layoutManager = parent.layoutManager as LinearLayoutManager

    val activeItems = parent.getActiveItems(layoutManager)
    activeItems.forEach {
      // Alpha proportional to the overlap; a higher factor for the 2nd item while the 1st is visible.
      if (it.percentOverlap > 0f) {
        // Copying keeps overlayPaint's alpha unchanged for the base-tint loop below. Worked
        // numbers: an overlap of 0.1 gives 0.1*3*204 = 61.2, truncated to 61; with factor 6 it
        // gives 122. Any overlap of 1/3 or more (1/6 or more with factor 6) is capped at 204.
        val p = Paint(overlayPaint).apply {
          if (it.position == 1 && layoutManager.findFirstVisibleItemPosition() == 0) {
            this.alpha = (it.percentOverlap * 6 * OVERLAY_ALPHA).coerceAtMost(OVERLAY_ALPHA.toFloat()).toInt()
          } else {
            this.alpha = (it.percentOverlap * 3 * OVERLAY_ALPHA).coerceAtMost(OVERLAY_ALPHA.toFloat()).toInt()
          }
        }
        c.drawRect(
            layoutManager.getDecoratedLeft(it.view).toFloat(),
            layoutManager.getDecoratedTop(it.view).toFloat(),
            layoutManager.getDecoratedRight(it.view).toFloat(),
            layoutManager.getDecoratedBottom(it.view).toFloat(),
            p
        )
      }

    }

    // Ensure other items not in the active list are tinted with base paint.
    for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition() + 1) {
      // The range runs one position past the last visible one. findViewByPosition returns null for
      // positions that are not laid out, so those are skipped. Active items are excluded, so an
      // active item with no overlap is left untinted rather than fully tinted.
      layoutManager.findViewByPosition(i)?.let { v ->
        if (activeItems.indexOfFirst { li -> li.position == i } == -1) {
          c.drawRect(
              layoutManager.getDecoratedLeft(v).toFloat(),
              layoutManager.getDecoratedTop(v).toFloat(),
              layoutManager.getDecoratedRight(v).toFloat(),
              layoutManager.getDecoratedBottom(v).toFloat(),
              overlayPaint
          )
        }
      }
    }
  }

  companion object {
    /**
     * Alpha out of 255, so the base tint is about 80% opaque.
     */
    private const val OVERLAY_ALPHA = 204
  }

}
