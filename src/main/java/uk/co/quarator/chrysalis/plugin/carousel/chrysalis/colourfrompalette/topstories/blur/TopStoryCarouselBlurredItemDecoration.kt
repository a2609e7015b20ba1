/*
 * Spaces the front carousel's cards. Every card gets wide top padding and the blurred bottom
 * padding. The first card gets a wide left edge, the last card a wide right edge, and every other
 * card a large gap on its right.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories.blur

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R

internal class TopStoryCarouselBlurredItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val largePadding = parent.context.resources.getDimension(R.dimen.top_stories_carousel_large_padding).toInt()
        val widePadding = parent.context.resources.getDimension(R.dimen.top_stories_carousel_wide_padding).toInt()
        val bottomPadding = parent.context.resources.getDimension(R.dimen.top_stories_blurred_carousel_bottom_padding).toInt()
        val itemCount = parent.adapter?.itemCount ?: 0
        val itemPosition = parent.getChildAdapterPosition(view)
        val isFirst = itemPosition == 0
        // With three cards, positions 0 and 2 are the first and last; a single card is both, so it
        // gets wide padding on both sides.
        val isLast = itemPosition == itemCount - 1

        outRect.left = if (isFirst) widePadding else 0
        outRect.right = if (isLast) widePadding else largePadding
        outRect.top = widePadding
        outRect.bottom = bottomPadding
    }
}
