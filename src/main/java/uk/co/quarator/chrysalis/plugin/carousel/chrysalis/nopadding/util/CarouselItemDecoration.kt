package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.util

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R

/**
 * Spaces the cards of a no-padding carousel: each card is horizontalOffset from the next and
 * verticalOffset from the row's top and bottom; the first card starts startOffset from the edge.
 */
class CarouselItemDecoration(
    @DimenRes private val horizontalOffset: Int = R.dimen.horizontal_onward_carousel_offset,
    @DimenRes private val verticalOffset: Int = R.dimen.vertical_onward_carousel_offset,
    @DimenRes private val startOffset: Int = R.dimen.default_start_offset,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val resources = parent.context.resources
        val horizontal = resources.getDimensionPixelSize(horizontalOffset)
        val vertical = resources.getDimensionPixelSize(verticalOffset)
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) resources.getDimensionPixelSize(startOffset) else 0
        outRect.right = horizontal
        outRect.top = vertical
        outRect.bottom = vertical
    }
}
