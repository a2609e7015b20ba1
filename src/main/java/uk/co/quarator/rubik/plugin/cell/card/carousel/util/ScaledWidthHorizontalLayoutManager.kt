/*
 * Lays out children in a horizontal LinearLayoutManager so that each child's width is a fixed
 * fraction of the manager's inner width. Each of the three layout-param factories asks the
 * superclass for params and then passes them through scaledLayoutParams, which overwrites only the
 * width.
 */
package uk.co.quarator.rubik.plugin.cell.card.carousel.util

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScaledWidthHorizontalLayoutManager(context: Context, private val widthRatio: Float) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    private val horizontalSpace: Int
        get() = width - paddingStart - paddingEnd

    private fun scaledLayoutParams(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Width is the padded-out space times the ratio, truncated. For example, a width of 1000
        // with padding 16 on each side and a ratio of 0.8 gives (968 * 0.8).toInt() = 774.
        layoutParams.width = (horizontalSpace * widthRatio).toInt()
        return layoutParams
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return super.generateDefaultLayoutParams().let(::scaledLayoutParams)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return super.generateLayoutParams(lp).let(::scaledLayoutParams)
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return super.generateLayoutParams(c, attrs).let(::scaledLayoutParams)
    }
}
