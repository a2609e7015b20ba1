/*
 * A frame layout whose height is always worked out from its measured width and a width-to-height
 * ratio. Its default ratio is 16:9. Changing the ratio triggers a new layout pass.
 */
package uk.co.quarator.cubit.view.videowall

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class FixedRatioFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var aspectRatio: Float = ASPECT_WIDTH_TO_HEIGHT_PORTRAIT

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Example: a width of 1080 at 16/9 gives 607.5, which rounds to 608; both specs are then
        // forced to EXACTLY.
        val height = Math.round(width * (1 / aspectRatio))
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    fun setAspectRatio(aspectRatio: Float) {
        // An unchanged ratio skips the layout request.
        if (aspectRatio != this.aspectRatio) {
            this.aspectRatio = aspectRatio
            requestLayout()
            invalidate()
        }
    }

    companion object {
        const val ASPECT_WIDTH_TO_HEIGHT_PORTRAIT: Float = 16f / 9
    }
}
