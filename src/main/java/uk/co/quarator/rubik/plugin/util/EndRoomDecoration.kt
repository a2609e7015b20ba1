package uk.co.quarator.rubik.plugin.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Room above the first item and below the last of half the list's height less half the item's,
 * so that snapping can settle each of them at the centre.
 */
class EndRoomDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && (position == 0 || position == state.itemCount - 1)) {
            // The list measures an item only after it reads these offsets, so it is measured here as the list will.
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            val room = ((parent.height - view.measuredHeight) / 2).coerceAtLeast(0)
            if (position == 0) outRect.top = room
            if (position == state.itemCount - 1) outRect.bottom = room
        }
    }
}
