/*
 * A FrameLayout whose height always comes from its measured width and a settable aspect ratio.
 */
package bbc.mobile.news.videowall.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class FixedRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var aspectRatio: Float = 16f / 9f
        set(value) {
            // Skipping unchanged values avoids a needless layout pass.
            if (value != field) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Height is width divided by the ratio, rounded: at 16/9 and a width of 1600, 0.5625 ×
        // 1600 = 900. The parent's height spec is ignored.
        val height = Math.round((1 / aspectRatio) * width)

        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
    }

    companion object
}
