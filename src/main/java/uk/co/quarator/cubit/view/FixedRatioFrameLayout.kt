/*
 * A frame layout whose height always comes from the measured width and a width-to-height ratio,
 * which defaults to 16:9.
 */
package uk.co.quarator.cubit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class FixedRatioFrameLayout : FrameLayout {
    private var aspectRatio = ASPECT_RATIO_16_9

    companion object {
        private val ASPECT_RATIO_16_9 = 16f / 9f
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // For a width of 1080 at 16:9, 0.5625 * 1080 = 607.5, which rounds to 608; the parent's
        // height spec is ignored.
        val height = Math.round(1 / aspectRatio * parentWidth)

        val wSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        val hSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        super.onMeasure(wSpec, hSpec)
    }

    fun setAspectRatio(aspectRatio: Float) {
        // A relayout is requested only when the ratio changes, so repeated calls with the same
        // value cost nothing.
        if (aspectRatio != this.aspectRatio) {
            this.aspectRatio = aspectRatio
            requestLayout()
            invalidate()
        }
    }
}
