/*
 * A full-width FrameLayout, built in code, that holds one horizontal recycler view; callers reach
 * the list through recyclerView.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.util

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R

/**
 * The row of a no-padding carousel, built in code: one recycler view that scrolls its cards
 * sideways.
 */
class CarouselLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.carouselLayoutStyle,
) : FrameLayout(context, attrs, defStyleAttr) {

    val recyclerView: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    init {
        // Giving the layout its own params means it fills the width and wraps its height even when
        // added without params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The list fills the frame's width and takes the height of its cards.
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
