/*
 * A horizontal, non-reversed LinearLayoutManager that overrides the width of every layout params
 * it generates. The new width is widthRatio times its own width minus horizontal padding, so each
 * card's width follows the RecyclerView's size.
 */
package uk.co.quarator.rubik.cardcarousel

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ScaledWidthHorizontalLayoutManager(
    context: Context,
    private val widthRatio: Float
) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = super.generateDefaultLayoutParams()
        .applyScaledWidth()

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams =
        super.generateLayoutParams(lp).applyScaledWidth()

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams =
        super.generateLayoutParams(c, attrs).applyScaledWidth()

    /**
     * Before the RecyclerView is measured, width is 0, so this yields 0 or a negative value when
     * there is padding.
     */
    private fun availableWidth() = width - paddingStart - paddingEnd

    private fun RecyclerView.LayoutParams.applyScaledWidth(): RecyclerView.LayoutParams {
        // Truncated toward zero: width 1080, padding 40 each side and ratio 0.4 give 1000 × 0.4 =
        // 400px.
        this.width = (availableWidth().times(widthRatio)).toInt()
        return this
    }
}
