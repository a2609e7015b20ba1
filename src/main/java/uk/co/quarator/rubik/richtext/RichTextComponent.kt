/*
 * A ConstraintLayout that shows one rich-text block, with an optional list-indicator label beside
 * it. At construction it reads theme attributes, falling back to the default styles. From them it
 * sets text appearance, line spacing and link colour, and builds the span, underline and padding
 * decorators on the inner RichTextView. Each render first shows or hides the indicator. It then
 * picks a movement method and runs the span and padding decorators. Span taps pass through a
 * listener field, so the caller may set it before or after rendering.
 */
package uk.co.quarator.rubik.richtext

import android.content.Context
import android.graphics.Paint
import android.text.method.ArrowKeyMovementMethod
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextPaddingDecorator
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextSpanDecorator
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextUnderlineDecorator
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextViewModel
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.hasLinks
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.richtext.databinding.ItemRichTextBinding

class RichTextComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.richTextStyle
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    Component<RichTextViewModel> {

    private var spanTapListener: ((PluginItemEvent.ItemClickEvent) -> Unit)? = null

    private val binding: ItemRichTextBinding =
        ItemRichTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every attribute is read from this TypedArray before it is recycled at the end of init.
     * Reading after recycle is not allowed.
     */
    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RichTextTheme,
            defStyleAttr,
            R.style.DefaultRichTextTheme
        )

        binding.listIndicatorText.setTextAppearance(
            typedArray,
            R.styleable.RichTextTheme_richTextBodyAppearance,
            R.style.DefaultRichTextBodyAppearance
        )

        binding.richTextContainer.apply {
            setTextAppearance(
                typedArray,
                R.styleable.RichTextTheme_richTextBodyAppearance,
                R.style.DefaultRichTextBodyAppearance
            )

            // If the theme gives no extra spacing, the view's current extra spacing is kept. The
            // multiplier is never changed.
            setLineSpacing(
                typedArray.getDimension(
                    R.styleable.RichTextTheme_richTextLineSpacingExtra,
                    binding.richTextContainer.lineSpacingExtra
                ),
                binding.richTextContainer.lineSpacingMultiplier
            )

            setLinkTextColor(
                typedArray.getColor(
                    R.styleable.RichTextTheme_richTextLinkColour, 0
                )
            )

            // The span decorator receives the crosshead and intro style resource IDs. Each falls
            // back to its default style when the theme does not set it.
            textSpanDecorator = RichTextSpanDecorator(
                richText = this,
                crossheadStyle = typedArray.getResourceId(
                    R.styleable.RichTextTheme_richTextCrossheadAppearance,
                    R.style.DefaultRichTextCrossheadAppearance
                ),
                introStyle = typedArray.getResourceId(
                    R.styleable.RichTextTheme_richTextIntroAppearance,
                    R.style.DefaultRichTextIntroAppearance
                )
            )

            // The underline decorator is only stored here. RichTextView calls it from draw, not
            // from render.
            textUnderlineDecorator = RichTextUnderlineDecorator(
                richText = this,
                paint = Paint().apply {
                    color = typedArray.getColor(R.styleable.RichTextTheme_richTextUnderlineColour, 0)
                    strokeWidth = typedArray.getDimension(R.styleable.RichTextTheme_richTextUnderlineThickness, 0f)
                },
                marginBottom = typedArray.getDimension(R.styleable.RichTextTheme_richTextUnderlineMargin, 0f)
            )

            textPaddingDecorator = RichTextPaddingDecorator(
                richText = this,
                paddingExtra = typedArray.getDimensionPixelSize(R.styleable.RichTextTheme_richTextExtraPadding, 0),
                introPadding = typedArray.getDimensionPixelSize(R.styleable.RichTextTheme_richTextIntroPadding, 0),
                defaultPadding = this.resources.getDimensionPixelSize(R.dimen.default_bottom_padding)
            )
        }

        typedArray.recycle()
    }

    override fun render(model: RichTextViewModel) {
        renderListIndicator(model)
        renderRichText(model)
    }

    /**
     * Calling this again replaces the earlier listener. Only one receiver gets span taps.
     */
    fun setOnSpanTapped(onTapped: (PluginItemEvent.ItemClickEvent) -> Unit) {
        this.spanTapListener = onTapped
    }

    private fun renderListIndicator(model: RichTextViewModel) {
        with(binding.listIndicatorText) {
            // When the model has no list indicator, the label is hidden but its old text is left
            // in place. It is not shown again until a model with an indicator arrives.
            model.listIndicator?.let {
                visibility = View.VISIBLE
                text = it.indicatorSymbol
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    private fun renderRichText(model: RichTextViewModel) {
        with(binding.richTextContainer) {
            // LinkMovementMethod is needed for clickable spans to react to touches. Text without
            // links gets ArrowKeyMovementMethod instead.
            movementMethod = if (model.hasLinks()) {
                LinkMovementMethod.getInstance()
            } else {
                ArrowKeyMovementMethod.getInstance()
            }
            // Both decorators are nullable but are set in init. A tap calls dispatchSpanTap, which
            // reads the current listener at tap time.
            textSpanDecorator?.decorate(model, ::dispatchSpanTap)
            textPaddingDecorator?.decorate(model)
        }
    }

    private fun dispatchSpanTap(event: PluginItemEvent.ItemClickEvent) {
        spanTapListener?.invoke(event)
    }
}
