/*
 * Draws a row of outlined circles, one per adapter item, along the bottom padding line of a
 * RecyclerView, then fills the circle for the item judged current. onDrawOver runs the outline
 * pass first and the fill pass second, so the filled dot is painted on top of its outline. The
 * current item is the first completely visible one or, if no item fits entirely, the visible item
 * with the widest on-screen rectangle. The layout manager must be a LinearLayoutManager or drawing
 * throws.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R

class OverviewPageIndicatorItemDecoration(val context: Context) :
    RecyclerView.ItemDecoration() {

    /**
     * Scratch rectangle reused by getGlobalVisibleRect so that measuring items allocates nothing
     * on each frame.
     */
    private val visibleRect = Rect()
    private val color: Int = ContextCompat.getColor(context, R.color.rubik_bbc_lunar)
    private val strokeWidth: Float = context.resources.getDimension(R.dimen.carousel_indicator_dot_stroke)
    private val strokePaint: Paint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
        isAntiAlias = true
        color = this@OverviewPageIndicatorItemDecoration.color
        strokeWidth = this@OverviewPageIndicatorItemDecoration.strokeWidth
    }

    private val fillPaint: Paint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.FILL
        isAntiAlias = true
        color = this@OverviewPageIndicatorItemDecoration.color
        strokeWidth = this@OverviewPageIndicatorItemDecoration.strokeWidth
    }

    private val startPadding: Int =
        context.resources.getDimensionPixelOffset(R.dimen.overview_carousel_large_padding)

    private val dotRadius: Int =
        context.resources.getDimensionPixelSize(R.dimen.overview_carousel_page_indicator_item_radius)

    private val dotSpacing: Int =
        context.resources.getDimensionPixelOffset(R.dimen.overview_carousel_page_indicator_item_space)

    private fun drawActiveDot(c: Canvas, xOffset: Int, yOffset: Int, position: Int) {
        // Centres step by one diameter plus spacing. For example, radius 4 and spacing 6 at
        // position 2 give xOffset + 4 + 14 * 2 = xOffset + 32, the same centre drawDots uses for
        // index 2.
        val xPosition = xOffset + dotRadius + (dotRadius * 2 + dotSpacing) * position
        c.drawCircle(xPosition.toFloat(), yOffset.toFloat(), dotRadius.toFloat(), fillPaint)
    }

    private fun drawDots(c: Canvas, xOffset: Int, yOffset: Int, itemCount: Int) {
        var xPosition = xOffset + dotRadius
        val increment = dotRadius * 2 + dotSpacing
        // One outlined circle per item; an item count of zero draws nothing.
        for (i in 0 until itemCount) {
            c.drawCircle(xPosition.toFloat(), yOffset.toFloat(), dotRadius.toFloat(), strokePaint)
            xPosition += increment
        }
    }

    private fun getCurrentPosition(layoutManager: RecyclerView.LayoutManager?): Int {
        if (layoutManager !is LinearLayoutManager) {
            throw IllegalArgumentException("Only LinearLayoutManager supported at the moment")
        }

        // This is NO_POSITION when no item is entirely on screen, for example mid-scroll with two
        // partly shown items.
        val completelyVisibleFirstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (completelyVisibleFirstPosition == RecyclerView.NO_POSITION) {
            return findMostVisibleItemPosition(layoutManager)
        }

        return completelyVisibleFirstPosition
    }

    private fun findMostVisibleItemPosition(layoutManager: LinearLayoutManager): Int {
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // One visible item needs no measuring. When nothing is visible, both values are
        // NO_POSITION and that is returned.
        if (firstVisibleItem == lastVisibleItem) {
            return firstVisibleItem
        }

        var biggestWidth = 0
        var mostVisibleItem = firstVisibleItem
        // Only widths are compared, and the test is strictly greater, so on a tie the earlier
        // position wins.
        for (i in firstVisibleItem..lastVisibleItem) {
            layoutManager.findViewByPosition(i)?.getGlobalVisibleRect(visibleRect)
            if (visibleRect.width() > biggestWidth) {
                biggestWidth = visibleRect.width()
                mostVisibleItem = i
            }
        }

        return mostVisibleItem
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Without an adapter, nothing is drawn.
        val itemCount = parent.adapter?.itemCount ?: return
        // Dot centres sit on the line where the bottom padding begins.
        val yOffset = parent.height - parent.paddingBottom

        drawDots(c, startPadding, yOffset, itemCount)

        val currentPosition = getCurrentPosition(parent.layoutManager)
        if (currentPosition == RecyclerView.NO_POSITION) {
            return
        }

        // The active dot is skipped when the chosen position has no attached view.
        parent.layoutManager?.findViewByPosition(currentPosition) ?: return

        drawActiveDot(c, startPadding, yOffset, currentPosition)
    }
}
