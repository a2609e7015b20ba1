package uk.co.quarator.rubik.cardcarousel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cards of a horizontal carousel: [padding] pixels before each card and after the
 * last one.
 */
class CarouselItemDecoration(private val padding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = padding
        outRect.right = if (position == state.itemCount - 1) padding else 0
    }
}
