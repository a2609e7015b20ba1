/*
 * Card view that styles itself from theme attributes and renders a highlighted promo card model.
 * Construction inflates the layout and applies the text appearances, the live icon tint and a
 * ripple background. Each model passed to render goes to a presenter, which drives the bound views
 * through a private adapter that implements the presenter's view interface. The presenter is given
 * the system clock so it can turn the model's last-updated value into a timestamp.
 */
package uk.co.quarator.chrysalis.contentcard.highlighted

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.HighlightedPromoCardBinding
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
@suppress
 */
class HighlightedPromoCardComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.highlightedHorizontalPromoCardTheme
) : ConstraintLayout(context, attrs, defStyleAttr), Component<HighlightedPromoCardViewModel> {

    /**
     * The two-argument inflate places the layout's views directly inside this ConstraintLayout.
     */
    private val binding = HighlightedPromoCardBinding.inflate(LayoutInflater.from(context), this)
    private val presenter = HighlightedPromoCardPresenter(
        currentTime = CurrentTime.System,
        view = BindingPromoCardView(binding)
    )

    init {
        // Values come from the XML attributes first, then from the theme attribute passed as
        // defStyleAttr, then from DefaultHighlightedHorizontalPromoCardStyle.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HighlightedHorizontalPromoCardLayout,
            defStyleAttr,
            R.style.DefaultHighlightedHorizontalPromoCardStyle
        )

        // Each text view takes its appearance from its own attribute, and the platform base
        // TextAppearance is passed with every lookup.
        binding.title.setTextAppearance(
            a,
            R.styleable.HighlightedHorizontalPromoCardLayout_highlightedCardTitleTextAppearance,
            android.R.style.TextAppearance
        )
        binding.timestamp.setTextAppearance(
            a,
            R.styleable.HighlightedHorizontalPromoCardLayout_highlightedCardTimestampTextAppearance,
            android.R.style.TextAppearance
        )

        binding.breaking.setTextAppearance(
            a,
            R.styleable.HighlightedHorizontalPromoCardLayout_highlightedCardBreakingBadgeTextAppearance,
            android.R.style.TextAppearance
        )
        binding.liveBox.liveTitle.setTextAppearance(
            a,
            R.styleable.HighlightedHorizontalPromoCardLayout_highlightedCardLiveBadgeTextAppearance,
            android.R.style.TextAppearance
        )

        // If the tint attribute is unset, the colour list is null, and passing null clears any
        // tint on the live icon.
        val color = a.getColorStateList(R.styleable.HighlightedHorizontalPromoCardLayout_highlightedCardLiveBadgeIconColour)
        ImageViewCompat.setImageTintList(binding.liveBox.liveIcon, color)

        // White is used when no background colour is set.
        val backgroundColor = a.getColor(R.styleable.HighlightedHorizontalPromoCardLayout_highlightedCardBackground, Color.WHITE)

        // A single state entry carries the ripple colour, which is taken from the current theme.
        val rippleColorStateList = ColorStateList(
            arrayOf(intArrayOf(0)),
            intArrayOf(ResourcesCompat.getColor(resources, R.color.ripple_color, context.theme))
        )

        // With no mask layer, the ripple is clipped to the solid background colour layer it draws
        // over.
        background = RippleDrawable(rippleColorStateList, ColorDrawable(backgroundColor), null)

        // Recycling must happen after the last attribute read, because the array cannot be used
        // once it is recycled.
        a.recycle()
    }

    override fun render(model: HighlightedPromoCardViewModel) {
        presenter.render(model)
    }

    /**
     * Adapter that turns presenter calls into view changes. Each show call makes its view visible
     * again because an earlier render may have hidden it. Hiding uses GONE, so the hidden view's
     * space collapses.
     */
    private class BindingPromoCardView(private val binding: HighlightedPromoCardBinding) :
        HighlightedPromoCardView {

        override fun hideBreakingBadge() {
            binding.breaking.visibility = View.GONE
        }

        override fun hideLiveBadge() {
            binding.liveBox.liveBadgeBox.visibility = View.GONE
        }

        override fun hideTimeStamp() {
            binding.timestamp.visibility = View.GONE
        }

        override fun setTimeStamp(timeStamp: String) {
            binding.timestamp.apply {
                visibility = View.VISIBLE
                text = timeStamp
            }
        }

        override fun setTitle(title: String) {
            binding.title.text = title
        }

        override fun showBreakingBadge(text: String) {
            binding.breaking.apply {
                visibility = View.VISIBLE
                this.text = text
            }
        }

        override fun showLiveBadge(text: String) {
            binding.liveBox.apply {
                liveBadgeBox.visibility = View.VISIBLE
                liveTitle.text = text
            }
        }
    }
}
