/*
 * Renders a section header row with a title and a chevron, styled from theme attributes and
 * clickable only when the model carries a click intent. During construction the binding inflates
 * the layout into this frame, then init applies title color, title style and chevron style. render
 * stores the model's click intent and passes the model to the presenter, which writes to the bound
 * views through the private adapter. setOnClickListener reads that stored intent, so it must be
 * called after render, as the binder does.
 */
package uk.co.quarator.rubik.indexheader

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.index.header.R
import uk.co.quarator.rubik.plugin.cell.index.header.databinding.RubikItemSectionTitleBinding
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component

class IndexSectionHeaderComponent @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = R.attr.ItemSectionTitleLayout
) :
  FrameLayout(context, attrs, defStyle), Component<IndexSectionHeaderViewModel> {

  /**
   * Inflated with attachToParent true, so the layout's views become children of this FrameLayout.
   * It is declared above init and so is initialized first, which the apply methods need because
   * they read its paddings as defaults.
   */
  private val binding =
    RubikItemSectionTitleBinding.inflate(LayoutInflater.from(context), this, true)

  private val cellView =
    IndexSectionHeaderCellViewAdapter(binding)
  private val presenter = IndexSectionHeaderCellPresenter(cellView)
  /**
   * Null until render runs; afterwards it holds the intent of the last rendered model.
   */
  private var clickIntent: PluginItemEvent.ItemClickEvent? = null

  /**
   * Attaches the callback to the root only if the last rendered model had an intent; when there is
   * none, this call attaches nothing.
   */
  fun setOnClickListener(onClicked: (PluginItemEvent.ItemClickEvent) -> Unit) {
    clickIntent?.also { intent ->
      binding.root.setOnClickListener { onClicked(intent) }
    }
  }

  init {
    layoutParams = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.WRAP_CONTENT
    )
    applyTitleColor()
    applyTitleStyle()
    applyChevronStyle()
  }

  /**
   * Passes a null AttributeSet, so values come only from the theme's titleItemLayoutStyle
   * attribute or the ItemSectionTitleLayout style, never from XML attributes given to the
   * constructor. Each call returns a new array, which the caller must recycle.
   */
  private fun resolveStyleArray(context: Context): TypedArray {
    return context.theme.obtainStyledAttributes(
      null,
      R.styleable.ItemSectionTitleLayout,
      R.attr.titleItemLayoutStyle,
      R.style.ItemSectionTitleLayout
    )
  }

  private fun applyChevronStyle() {
    val styledAttributes = resolveStyleArray(context)

    val chevronColor = styledAttributes.getColor(
      R.styleable.ItemSectionTitleLayout_chevronColor,
      ContextCompat.getColor(context, R.color.rubik_bbc_postbox)
    )

    // Each padding falls back to the chevron's current padding from the layout, so an unset
    // attribute leaves that side unchanged.
    val chevronPaddingTop = styledAttributes.getDimensionPixelSize(
      R.styleable.ItemSectionTitleLayout_chevronPaddingTop,
      binding.digestChevron.paddingTop
    )

    val chevronPaddingBottom = styledAttributes.getDimensionPixelSize(
      R.styleable.ItemSectionTitleLayout_chevronPaddingBottom,
      binding.digestChevron.paddingBottom
    )

    val chevronPaddingStart = styledAttributes.getDimensionPixelSize(
      R.styleable.ItemSectionTitleLayout_chevronPaddingStart,
      binding.digestChevron.paddingStart
    )

    val chevronPaddingEnd = styledAttributes.getDimensionPixelSize(
      R.styleable.ItemSectionTitleLayout_chevronPaddingEnd,
      binding.digestChevron.paddingEnd
    )

    // Applies one tint color to every state of the chevron.
    binding.digestChevron.imageTintList = ColorStateList.valueOf(chevronColor)

    binding.digestChevron.setPadding(
      chevronPaddingStart,
      chevronPaddingTop,
      chevronPaddingEnd,
      chevronPaddingBottom
    )

    styledAttributes.recycle()
  }

  private fun applyTitleStyle() {
    val styledAttributes = resolveStyleArray(context)

    binding.titleItemName.setTextAppearance(
      styledAttributes,
      R.styleable.ItemSectionTitleLayout_titleNameTextStyle,
      R.style.DefaultTitleNameTextStyleAppearance
    )

    val titlePaddingTop = styledAttributes.getDimensionPixelSize(
      R.styleable.ItemSectionTitleLayout_titlePaddingTop,
      binding.titleItemName.paddingTop
    )

    val titlePaddingBottom = styledAttributes.getDimensionPixelSize(
      R.styleable.ItemSectionTitleLayout_titlePaddingBottom,
      binding.titleItemName.paddingBottom
    )

    val titlePaddingStart = styledAttributes.getDimensionPixelSize(
      R.styleable.ItemSectionTitleLayout_titlePaddingStart,
      binding.titleItemName.paddingStart
    )

    val titlePaddingEnd = styledAttributes.getDimensionPixelSize(
      R.styleable.ItemSectionTitleLayout_titlePaddingEnd,
      binding.titleItemName.paddingEnd
    )

    binding.titleItemName.setPadding(
      titlePaddingStart,
      titlePaddingTop,
      titlePaddingEnd,
      titlePaddingBottom
    )

    styledAttributes.recycle()
  }

  private fun applyTitleColor() {
    val styledAttributes = resolveStyleArray(context)

    val titleNameTextColor = styledAttributes.getColor(
      R.styleable.ItemSectionTitleLayout_titleNameTextColor,
      ContextCompat.getColor(context, R.color.rubik_bbc_ebon)
    )

    binding.titleItemName.setTextColor(titleNameTextColor)
    styledAttributes.recycle()
  }

  private class IndexSectionHeaderCellViewAdapter(private val binding: RubikItemSectionTitleBinding) :
    IndexSectionHeaderCellView {
    override fun setTitleName(titleName: String) {
      binding.titleItemName.text = titleName
    }

    /**
     * Chevron visibility and root clickability always change together; GONE also removes the
     * chevron's space from the row.
     */
    override fun showHideChevron(isVisible: Boolean) {
      if (isVisible) {
        binding.digestChevron.visibility = View.VISIBLE
        binding.root.isClickable = true
      } else {
        binding.digestChevron.visibility = View.GONE
        binding.root.isClickable = false
      }
    }
  }

  override fun render(model: IndexSectionHeaderViewModel) {
    // Stored before presenting so that a later setOnClickListener call sees this model's intent; a
    // null intent also clears the one stored from an earlier model.
    clickIntent = model.clickIntent
    presenter.render(model)
  }
}
