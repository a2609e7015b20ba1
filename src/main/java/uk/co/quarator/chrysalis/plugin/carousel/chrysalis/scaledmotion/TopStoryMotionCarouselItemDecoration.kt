package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.scaledmotion

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R

/**
 * Keeps each page of the motion carousel clear of its neighbours by the carousel's large padding
 * on both sides, so the scaled pages beside the current one do not touch it.
 */
internal class TopStoryMotionCarouselItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val padding = parent.context.resources.getDimension(R.dimen.top_stories_carousel_large_padding).toInt()
        outRect.left = padding
        outRect.right = padding
    }
}
