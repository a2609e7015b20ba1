/*
 * A full-width row view that draws a divider whose color comes from the theme. Building it
 * inflates the divider layout into this frame, then reads the divider background color from the
 * styled attributes and paints the divider with it. Rendering then goes through the presenter,
 * which is never given the model.
 */
package uk.co.quarator.rubik.divider

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import uk.co.quarator.rubik.divider.databinding.RubikDividerBinding
import uk.co.quarator.rubik.plugin.component.Component

@SuppressLint("ViewConstructor")
internal class DividerComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.dividerLayoutStyle
) : FrameLayout(context, attrs, defStyle), Component<DividerCellViewModel> {

    /**
     * Declared before the init block so the layout is already inflated and attached to this frame
     * when applyDividerColor reads sliceDivider.
     */
    private val binding: RubikDividerBinding = RubikDividerBinding.inflate(LayoutInflater.from(context), this, true)

    private val presenter = DividerCellPresenter(DividerBindingView(binding))

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        applyDividerColor()
    }

    private fun getStyledAttributes(context: Context): TypedArray =
            context.theme.obtainStyledAttributes(
                    null,
                    R.styleable.DividerLayout,
                    R.attr.dividerLayoutStyle,
                    R.style.DividerStyle)

    private fun applyDividerColor() {
        val styledAttribs = getStyledAttributes(context)
        // Falls back to 0, a fully transparent color, when neither the theme's dividerLayoutStyle
        // nor DividerStyle sets dividerBackground.
        val dividerBackground = styledAttribs.getColor(R.styleable.DividerLayout_dividerBackground, 0)
        binding.sliceDivider.setBackgroundColor(dividerBackground)
        // The TypedArray is handed back to the pool here, so it must not be read after this line.
        styledAttribs.recycle()
    }

    override fun render(model: DividerCellViewModel) {
        presenter.render()
    }

    private class DividerBindingView(private val binding: RubikDividerBinding) : DividerCellView {
        override fun showDivider() {
            // nothing to be done
        }
    }
}
