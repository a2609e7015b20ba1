package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R

/**
 * The first card starts and the last card ends the wide padding from the screen's edge; the cards
 * between are kept apart by the large padding.
 */
internal class TopStoryCarouselItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val largePadding = parent.context.resources.getDimension(R.dimen.top_stories_carousel_large_padding).toInt()
        val widePadding = parent.context.resources.getDimension(R.dimen.top_stories_carousel_wide_padding).toInt()
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) widePadding else 0
        outRect.right = if (position == (parent.adapter?.itemCount ?: 0) - 1) widePadding else largePadding
    }
}
