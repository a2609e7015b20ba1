package uk.co.quarator.chrysalis.copyright

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import uk.co.quarator.chrysalis.copyright.databinding.ItemCopyrightBinding
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component

class CopyrightComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.copyrightItemLayoutStyle
) : FrameLayout(context, attrs, defStyle), Component<CopyrightCellViewModel> {

    /**
     * Inflating with attachToParent true makes the layout's views children of this FrameLayout.
     */
    private val binding = ItemCopyrightBinding.inflate(LayoutInflater.from(context), this, true)
    private val presenter = CopyrightCellPresenter(BindingCellView(binding))

    init {
        // Replaces any layout params so the cell fills its parent's width and wraps its content
        // height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        applyTitleStyle()
    }

    /**
     * Reads theme values from the style attribute, using the default style only when the theme
     * sets none; callers must recycle the result.
     */
    private fun readTitleStyle(context: Context): TypedArray {
        return context.theme.obtainStyledAttributes(
            null,
            R.styleable.CopyrightItemLayout,
            R.attr.copyrightItemLayoutStyle,
            R.style.CopyrightItemLayout
        )
    }

    private fun applyTitleStyle() {
        val array = readTitleStyle(context)

        binding.copyrightItemTitle
            .setTextAppearance(
                array,
                R.styleable.CopyrightItemLayout_copyrightTitleTextAppearance,
                R.style.DefaultCopyrightTitleTextAppearance
            )
        array.recycle()
    }

    override fun render(model: CopyrightCellViewModel) {
        presenter.render(model)
    }

    private class BindingCellView(private val binding: ItemCopyrightBinding) : CopyrightCellView {
        override fun setTitleText(text: String) {
            binding.copyrightItemTitle.text = text
        }
    }
}
