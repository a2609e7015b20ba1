package bbc.mobile.news.videowall.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Top spacing goes only above the first item and bottom spacing below every item but the last;
 * left and right spacing go beside every item.
 */
class SpacingDecoration(
        private val top: Int,
        private val left: Int,
        private val right: Int,
        private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.top = top
        }
        outRect.left = left
        outRect.right = right
        if (position != state.itemCount - 1) {
            outRect.bottom = bottom
        }
    }
}
