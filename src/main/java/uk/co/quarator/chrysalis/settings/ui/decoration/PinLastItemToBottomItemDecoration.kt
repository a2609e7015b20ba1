/*
 * Works out the gap from the heights of the children laid out at the time: the list's inner
 * height, minus every other child, minus the last item itself, never below zero.
 */
package uk.co.quarator.chrysalis.settings.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pushes the list's last item down to the bottom edge of the list when the items do not fill it.
 */
class PinLastItemToBottomItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Only the last item, judged by the state's item count, gets an offset. A view with no
        // adapter position yet is skipped.
        if (position == RecyclerView.NO_POSITION || position != state.itemCount - 1) return
        var aboveHeight = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child !== view) aboveHeight += child.height
        }
        // Before its first layout the view has no height. It is measured at the list's exact width
        // and unbounded height to learn it.
        if (view.height == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }
        val viewHeight = if (view.height > 0) view.height else view.measuredHeight
        // Example: a 1000px list with 20px padding top and bottom, 600px of other children and a
        // 100px last item gives free = 280, so the item moves down 280px. Overflowing items make
        // free negative, and the offset is 0.
        val free = parent.height - parent.paddingTop - parent.paddingBottom - aboveHeight - viewHeight
        outRect.top = maxOf(0, free)
    }
}
