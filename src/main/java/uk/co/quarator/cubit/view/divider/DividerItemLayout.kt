/*
 * Draws a horizontal divider by inflating a layout that holds one line view, then restyling that
 * view's background. Colour and height changes apply only when the background is a
 * GradientDrawable; any other background is left untouched. Each change mutates the drawable
 * first, so the shared state that other dividers may load from the same resource keeps its
 * original colour and size.
 */
package uk.co.quarator.cubit.view.divider

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import uk.co.quarator.cubit.view.R

class DividerItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.dividerItemLayoutStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val typedArray = context
            .theme
            .obtainStyledAttributes(
                attrs,
                R.styleable.DividerItemLayout,
                defStyleAttr,
                R.style.DividerItemLayout
            )

        LayoutInflater
            .from(context)
            .inflate(R.layout.cubit_item_divider, this)

        typedArray.recycle()
    }

    fun setLineColour(@ColorRes lineColor: Int) {
        if (dividerLineView.background is GradientDrawable) {
            (dividerLineView.background.mutate() as GradientDrawable)
                .setColor(ContextCompat.getColor(context, lineColor))
        }
    }

    fun setLineHeight(@Dimension(unit = Dimension.DP) lineHeight: Int) {
        // Converts dp to pixels using the screen density. For example, 2 dp at density 1.5 gives
        // 3.0 px. toInt truncates, so 1 dp at density 1.5 gives 1 px.
        val lineHeightInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            lineHeight.toFloat(),
            resources.displayMetrics
        )

        if (dividerLineView.background is GradientDrawable) {
            (dividerLineView.background.mutate() as GradientDrawable)
                .setSize(dividerLineView.background.intrinsicWidth, lineHeightInPx.toInt())
        }
    }

    private val dividerLineView: View
        get() = findViewById(R.id.divider_line)!!
}
