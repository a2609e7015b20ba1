package uk.co.quarator.chrysalis.search.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.search.R

/**
 * Phone layout: one result a row, each set apart from the one above it. The summary row (adapter
 * position 0) gets no space.
 */
class SearchItemDecoratorMobile : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position <= 0) return
        outRect.top = view.resources.getDimensionPixelSize(R.dimen.search_item_spacing)
    }
}
