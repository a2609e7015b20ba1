package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the cards of a sideways grid innerPadding apart: each column but the first is set off to
 * the right, each row but the first is set off below.
 */
internal class HorizontalGridCarouselItemDecoration(private val innerPadding: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return
        val rows = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        outRect.left = if (position / rows == 0) 0 else innerPadding
        outRect.top = if (position % rows == 0) 0 else innerPadding
    }
}
