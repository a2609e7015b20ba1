package uk.co.quarator.chrysalis.search.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.search.R

/**
 * Tablet layout: results in spanCount columns under the full-width summary row (adapter position
 * 0). Each column takes an equal share of the gaps, so all cells keep the same width: with a gap g
 * and 4 columns, column 0 gets left 0 and right 3g/4, column 3 left 3g/4 and right 0.
 */
class SearchItemDecoratorTablet(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position <= 0) return
        val spacing = view.resources.getDimensionPixelSize(R.dimen.search_item_spacing)
        val column = (position - 1) % spanCount
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        outRect.top = spacing
    }
}
