/*
 * Pushes only the first adapter item down by paddingTop and leaves every other item's offsets as
 * they are.
 */
package uk.co.quarator.rubik.baseui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds [paddingTop] above the first item of the list.
 */
class FirstCardItemWithTopPaddingDecoration(private val paddingTop: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed reports NO_POSITION (-1), so it gets no padding.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top += paddingTop
        }
    }
}
