/*
 * Builds the headline card of the article overview carousel, a ConstraintLayout whose text views
 * and topic chip take their looks from theme attributes. render hands each model to
 * OverviewHeadlinePresenter, which calls back into the private ViewDelegate to set the text and to
 * show or hide the topic chip and the read-time label. The delegate shows the space view between
 * them only while both are visible, so the result of each visibility call depends on what earlier
 * calls left behind.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.ChipDrawable
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.OverviewHeadlineCarouselItemBinding
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview.ArticleOverviewCardItem.HeadlineCardViewModel
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component

internal class OverviewHeadlineComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.articleOverviewHeadlineLayoutStyle,
) : ConstraintLayout(context, attrs, defStyleAttr), Component<HeadlineCardViewModel> {

    /**
     * The item layout is inflated with this component as parent, so its views sit inside this
     * ConstraintLayout.
     */
    private val binding = OverviewHeadlineCarouselItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Declared after binding because Kotlin runs property initializers in order, and the delegate
     * needs the inflated views.
     */
    private val presenter: OverviewHeadlinePresenter =
        OverviewHeadlinePresenter(ViewDelegate(binding))

    init {
        // Values come from the XML attrs first, then the theme style named by defStyleAttr, and
        // then from DefaultOverviewHeadlineStyle when the theme gives none.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.OverviewHeadlineCardLayout,
            defStyleAttr,
            R.style.DefaultOverviewHeadlineStyle
        )
        binding.text.setTextAppearance(
            a,
            R.styleable.OverviewHeadlineCardLayout_overviewHeadlineTextAppearance,
            R.style.DefaultOverviewHeadlineTextAppearance
        )
        binding.readTime.setTextAppearance(
            a,
            R.styleable.OverviewHeadlineCardLayout_overviewHeadlineReadTimeTextAppearance,
            R.style.DefaultOverviewHeadlineReadTimeTextAppearance
        )
        binding.atAGlace.setTextAppearance(
            a,
            R.styleable.OverviewHeadlineCardLayout_overviewHeadlineAtAGlanceTextAppearance,
            R.style.DefaultOverviewHeadlineAtAGlanceTextAppearance
        )
        binding.topicChip.setTextAppearance(
            a,
            R.styleable.OverviewHeadlineCardLayout_overviewHeadlineLinkTextAppearance,
            R.style.DefaultOverviewHeadlineLinkTextAppearance
        )
        // Null attrs and a zero defStyleAttr make the style resource the only source of chip
        // attributes; DefaultOverviewHeadlineLinkAppearance is used when the attribute is unset.
        val chipDrawable = ChipDrawable.createFromAttributes(
            context,
            null,
            0,
            a.getResourceId(
                R.styleable.OverviewHeadlineCardLayout_overviewHeadlineLinkAppearance,
                R.style.DefaultOverviewHeadlineLinkAppearance,
            )
        )
        binding.topicChip.setChipDrawable(chipDrawable)
        binding.root.setBackgroundResource(R.color.overview_card_color)
        // Recycled after its last read; the padding below comes from resources, not from the
        // array.
        a.recycle()
        val padding = resources.getDimensionPixelSize(R.dimen.overview_headline_card_padding)
        setPadding(padding, padding, padding, padding)
    }

    override fun render(model: HeadlineCardViewModel) {
        presenter.present(model)
    }

    /**
     * Any listener, or null to clear it, goes to the topic chip only, so this call handles no taps
     * elsewhere on the card.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.topicChip.setOnClickListener(l)
    }

    private class ViewDelegate(
        private val binding: OverviewHeadlineCarouselItemBinding,
    ) : OverviewHeadlineView {
        /**
         * The space is hidden only when neither the chip nor the read time is visible; otherwise
         * it keeps its state. Example: going from both shown to both null, setLinkGone leaves the
         * space alone because read time is still visible, and setReadTimeGone then hides it.
         */
        override fun setLinkGone() {
            binding.topicChip.hide()
            if (binding.readTime.visibility != View.VISIBLE) {
                binding.space.hide()
            }
        }

        /**
         * The space is shown only once both the chip and the read time are visible.
         */
        override fun setLinkVisible() {
            binding.topicChip.show()
            if (binding.readTime.visibility == View.VISIBLE) {
                binding.space.show()
            }
        }

        override fun setReadTimeGone() {
            binding.readTime.hide()
            if (binding.topicChip.visibility != View.VISIBLE) {
                binding.space.hide()
            }
        }

        override fun setReadTimeVisible() {
            binding.readTime.show()
            if (binding.topicChip.visibility == View.VISIBLE) {
                binding.space.show()
            }
        }

        override fun setLinkText(link: String) {
            binding.topicChip.text = link
        }

        override fun setReadTime(readTime: String) {
            binding.readTime.text = readTime
        }

        override fun setText(text: String) {
            binding.text.text = text
        }
    }
}
