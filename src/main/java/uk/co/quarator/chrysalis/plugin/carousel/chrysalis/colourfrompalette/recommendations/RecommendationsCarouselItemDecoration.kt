package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.recommendations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R

/**
 * The first card starts the default start offset from the screen's edge; every card ends the top
 * stories carousels' large padding before the next.
 */
internal class RecommendationsCarouselItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val startOffset = parent.context.resources.getDimension(R.dimen.default_start_offset).toInt()
        val largePadding = parent.context.resources.getDimension(R.dimen.top_stories_carousel_large_padding).toInt()
        outRect.left = if (parent.getChildAdapterPosition(view) == 0) startOffset else 0
        outRect.right = largePadding
    }
}
