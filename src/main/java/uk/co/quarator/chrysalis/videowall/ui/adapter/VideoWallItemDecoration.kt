/*
 * Reserves space below each wall item by setting its bottom offset from a dimension resource.
 */
package uk.co.quarator.chrysalis.videowall.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.videowall.R

/** A vertical gap below every video of the wall but the last. */
class VideoWallItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers views that are not bound to an adapter position. The last index,
        // itemCount - 1, gets no gap: with 5 items, positions 0 to 3 get the margin.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.standard_vertical_margin)
        }
    }
}
