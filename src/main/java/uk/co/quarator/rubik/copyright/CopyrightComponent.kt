package uk.co.quarator.rubik.copyright

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import uk.co.quarator.rubik.copyright.databinding.RubikItemCopyrightBinding
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component

class CopyrightComponent @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = R.attr.copyrightItemLayoutStyle
) : FrameLayout(context, attrs, defStyle), Component<CopyrightCellViewModel> {

  /**
   * Passing this view with attachToParent true makes the inflated views direct children of this
   * FrameLayout.
   */
  private val binding = RubikItemCopyrightBinding.inflate(LayoutInflater.from(context), this, true)

  private val presenter = CopyrightCellPresenter(CopyrightCellViewBinder(binding))

  init {
    // The row fills the parent's width and wraps its content's height, so it has layout params
    // even when it is built in code.
    layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

    applyTitleAppearance()
  }

  private fun obtainAttributes(context: Context): TypedArray {
    val theme = context.theme
    return theme.obtainStyledAttributes(
        null,
        R.styleable.CopyrightItemLayout,
        R.attr.copyrightItemLayoutStyle,
        R.style.CopyrightItemLayout)
  }

  private fun applyTitleAppearance(){
    val typedArray = obtainAttributes(context)
    binding.copyrightItemTitle.setTextAppearance(
        typedArray,
        R.styleable.CopyrightItemLayout_copyrightTitleTextAppearance,
        R.style.DefaultCopyrightTitleTextAppearance)
    // The TypedArray is recycled once the appearance has been read.
    typedArray.recycle()
  }

  override fun render(model: CopyrightCellViewModel) {
    presenter.render(model)
  }

  private class CopyrightCellViewBinder(private val binding: RubikItemCopyrightBinding) : CopyrightCellView {
    override fun setTitleText(text: String) {
      binding.copyrightItemTitle.text = text
    }
  }
}
