/*
 * A FrameLayout that shows one heading title, using a view binding inflated directly into itself.
 * Construction inflates the layout, connects a presenter to a private adapter that writes into the
 * binding, sets full-width, wrap-height layout params and applies the themed title colour. render
 * sends each model through the presenter to the title text view.
 */
package uk.co.quarator.rubik.heading

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import uk.co.quarator.rubik.plugin.cell.heading.R
import uk.co.quarator.rubik.plugin.cell.heading.databinding.RubikItemTitleBinding
import uk.co.quarator.rubik.plugin.component.Component

class HeadingComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.titleItemLayoutStyle
) : FrameLayout(context, attrs, defStyle), Component<HeadingCellViewModel> {

    private val presenter: HeadingCellPresenter
    /**
     * Property initializers and init run in declaration order, so the binding exists before init
     * builds the presenter; attachToParent true makes the inflated layout this frame's child.
     */
    private val binding: RubikItemTitleBinding = RubikItemTitleBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        presenter = HeadingCellPresenter(BindingTitleView(binding))
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Replaces any layout params from the parent, so the heading always fills the width and is
        // as tall as its content.
        layoutParams = lp

        applyNameColor()
    }

    private fun obtainTitleStyles(context: Context): TypedArray {
        val theme = context.theme
        // With a null AttributeSet only the theme's titleItemLayoutStyle is read, falling back to
        // the TitleItemLayout style; XML attrs passed to the constructor are not read here.
        val typedArray = theme.obtainStyledAttributes(
            null,
            R.styleable.TitleItemLayout,
            R.attr.titleItemLayoutStyle,
            R.style.TitleItemLayout
        )
        return typedArray
    }

    private fun applyNameColor() {
        val context: Context = context
        val typedArray = obtainTitleStyles(context)

        // If no colour is defined, 0 gives fully transparent text.
        binding.titleItemName.setTextColor(
            typedArray.getColor(R.styleable.TitleItemLayout_titleNameTextColor, 0)
        )

        // The TypedArray must be recycled after reading and must not be used afterwards.
        typedArray.recycle()
    }

    override fun render(model: HeadingCellViewModel) {
        presenter.render(model)
    }

    /**
     * Adapts the binding to the HeadingCellView interface, so the presenter never touches views
     * directly.
     */
    private class BindingTitleView(private val binding: RubikItemTitleBinding) : HeadingCellView {

        override fun setTitleText(text: String) {
            binding.titleItemName.text = text
        }
    }
}
