/*
 * Bridges a WebView's touch handling to the nested scrolling framework through a
 * NestedScrollingChildHelper, which every NestedScrollingChild override delegates to. A down event
 * starts a vertical nested scroll. Each move's delta is offered to the parent first, the WebView
 * scrolls with what is left, and the part it did not scroll is reported back to the parent. Any
 * other action ends the nested scroll. Because the parent can move this view mid-gesture, each
 * event is copied and shifted by the accumulated offset so the WebView sees steady coordinates.
 */
package uk.co.quarator.chrysalis.webbrowser.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * A web view that takes part in nested scrolling, so the pull-to-refresh and collapsing bars around
 * it move with the page: vertical drags are offered to the parent before and after the page
 * scrolls. Page scrolls are reported with the new vertical offset.
 */
class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs), NestedScrollingChild {

    /**
     * Tracks the nested scrolling parent and does the dispatching for the overrides below.
     */
    private val childHelper = NestedScrollingChildHelper(this)
    /**
     * Reused out-array; index 1 gets the y the parent consumed, so nothing is allocated per move.
     */
    private val scrollConsumed = IntArray(2)
    /**
     * Reused out-array; index 1 gets how far this view moved in its window during a dispatch.
     */
    private val scrollOffset = IntArray(2)
    /**
     * The previous event's y, adjusted for this view's own movement, used to compute each move's
     * delta.
     */
    private var lastY = 0
    /**
     * Total y the parent has shifted this view during the current gesture.
     */
    private var nestedOffsetY = 0
    private var onScroll: ((Int) -> Unit)? = null

    init {
        // This goes through the override below, which relies on childHelper, already set because
        // initialisers run in declaration order.
        isNestedScrollingEnabled = true
    }

    fun setOnScrollChangeListener(listener: (Int) -> Unit) {
        onScroll = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScroll?.invoke(t)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The edits are made on a copy so the caller's event is untouched. The copy is recycled
        // before returning.
        val motion = MotionEvent.obtain(event)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        // Shifts the copy by earlier parent moves, as if the view had stayed put.
        motion.offsetLocation(0f, nestedOffsetY.toFloat())
        val y = event.y.toInt()
        val handled: Boolean
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                handled = super.onTouchEvent(motion)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up. For example, lastY 300 and y 280 give 20.
                var deltaY = lastY - y
                // If the parent consumes, say, 15 of 20, then 5 is left for the page.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1]
                    motion.offsetLocation(0f, -scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                // Subtracting the offset keeps the next delta relative to where the view now sits.
                lastY = y - scrollOffset[1]
                val oldY = scrollY
                handled = super.onTouchEvent(motion)
                val scrolledDeltaY = scrollY - oldY
                // If the page scrolled 0 of the remaining 5, for example at its bottom, all 5 is
                // offered to the parent as unconsumed.
                if (dispatchNestedScroll(0, scrolledDeltaY, 0, deltaY - scrolledDeltaY, scrollOffset)) {
                    lastY -= scrollOffset[1]
                    nestedOffsetY += scrollOffset[1]
                }
            }
            else -> {
                // This includes up and cancel, and the nested scroll ends before the WebView
                // handles the event.
                stopNestedScroll()
                handled = super.onTouchEvent(motion)
            }
        }
        motion.recycle()
        return handled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean = childHelper.isNestedScrollingEnabled

    override fun startNestedScroll(axes: Int): Boolean = childHelper.startNestedScroll(axes)

    override fun stopNestedScroll() = childHelper.stopNestedScroll()

    override fun hasNestedScrollingParent(): Boolean = childHelper.hasNestedScrollingParent()

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean =
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        childHelper.dispatchNestedPreFling(velocityX, velocityY)
}
