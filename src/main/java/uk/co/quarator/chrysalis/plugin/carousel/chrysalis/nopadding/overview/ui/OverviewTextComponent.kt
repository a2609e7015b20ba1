/*
 * Shows one overview text item in a material card, using either a standard or an emphasised text
 * view. Init applies the theme text appearances and the card colour. render passes the model to
 * OverviewTextPresenter, which calls back into the private ViewDelegate. The delegate turns the
 * text and spans into a styled SpannableStringBuilder and makes exactly one of the two views
 * visible.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.card.MaterialCardView
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.OverviewTextCarouselItemBinding
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview.ArticleOverviewCardItem.TextCardViewModel
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.setDynamicEllipsize
import uk.co.quarator.rubik.content.span.SpanRange
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component

internal class OverviewTextComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.articleOverviewTextCardLayoutStyle,
) : MaterialCardView(context, attrs, defStyleAttr), Component<TextCardViewModel> {

    /**
     * The item layout is inflated with this card as parent, so both text views become children of
     * this component.
     */
    private val binding = OverviewTextCarouselItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Values come from the XML attrs, then the theme style named by defStyleAttr, and then
        // from DefaultOverviewTextCardStyle when the theme gives none.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.OverviewTextCardLayout,
            defStyleAttr,
            R.style.DefaultOverviewTextCardStyle
        )
        binding.standardText.setTextAppearance(
            a,
            R.styleable.OverviewTextCardLayout_overviewStandardTextCardTextAppearance,
            R.style.DefaultOverviewStandardTextCardAppearance
        )
        binding.emphasisedText.setTextAppearance(
            a,
            R.styleable.OverviewTextCardLayout_overviewEmphasizedTextCardTextAppearance,
            R.style.DefaultOverviewEmphasizedTextCardAppearance
        )
        binding.root.setBackgroundResource(R.color.overview_card_color)
        // Recycled after its last read; nothing below uses the array.
        a.recycle()
    }

    /**
     * Declared after init; initializers run in order, and binding is assigned before both.
     */
    private val presenter: OverviewTextPresenter = OverviewTextPresenter(ViewDelegate(binding))

    override fun render(model: TextCardViewModel) {
        presenter.present(model)
    }

    private class ViewDelegate(
        private val binding: OverviewTextCarouselItemBinding,
    ) : OverviewTextView {

        /**
         * Every span range must lie within the text's length, since SpannableStringBuilder throws
         * for positions past the end.
         */
        private fun toSpannable(text: String, spans: List<SpanRange>): SpannableStringBuilder {
            val builder = SpannableStringBuilder(text)
            builder.setSpans(spans)
            return builder
        }

        /**
         * Applied to both views, including the one just hidden.
         */
        override fun setDynamicEllipsize() {
            binding.emphasisedText.setDynamicEllipsize()
            binding.standardText.setDynamicEllipsize()
        }

        /**
         * Each setter shows its own view and hides the other, so a reused card that switches style
         * never shows both.
         */
        override fun setEmphasizedText(
            text: String,
            spans: List<SpanRange>

        ) {
            binding.emphasisedText.visibility = View.VISIBLE
            binding.standardText.visibility = View.GONE
            binding.emphasisedText.text = toSpannable(text, spans)
        }

        override fun setStandardText(text: String, spans: List<SpanRange>) {
            binding.standardText.visibility = View.VISIBLE
            binding.emphasisedText.visibility = View.GONE
            binding.standardText.text = toSpannable(text, spans)
        }
    }
}
