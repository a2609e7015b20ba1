/*
 * Gives each carousel card top and bottom padding plus horizontal spacing. The first card gets
 * edge padding at its start and the last card at its end, and this is mirrored for right-to-left
 * locales.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.utils

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

internal class TopicsCarouselItemDecoration(
    private val paddingTop: Int,
    private val paddingBottom: Int,
    private val paddingBetweenItems: Int,
    private val paddingEdge: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val lastItemPosition = state.itemCount - 1
        // Direction comes from the default locale, not from the RecyclerView's own layout
        // direction.
        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

        outRect.top = paddingTop
        outRect.bottom = paddingBottom

        if (isRtl) {
            when {
                position == 0 -> {
                    outRect.right = paddingEdge
                }
                position == lastItemPosition -> {
                    outRect.left = paddingEdge
                    outRect.right = paddingBetweenItems
                }
                position > 0 && position != lastItemPosition -> {
                    outRect.right = paddingBetweenItems
                }
            }
        } else {
            // For three items: position 0 gets left = paddingEdge, position 1 gets left =
            // paddingBetweenItems, position 2 gets left = paddingBetweenItems and right =
            // paddingEdge. A single item matches only the first branch; NO_POSITION (-1) matches
            // none.
            when {
                position == 0 -> {
                    outRect.left = paddingEdge
                }
                position == lastItemPosition -> {
                    outRect.right = paddingEdge
                    outRect.left = paddingBetweenItems
                }
                position > 0 && position != lastItemPosition -> {
                    outRect.left = paddingBetweenItems
                }
            }
        }
    }
}
