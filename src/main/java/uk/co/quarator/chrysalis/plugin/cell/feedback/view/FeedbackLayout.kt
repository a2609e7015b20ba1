/*
 * Builds the feedback cell's view by inflating its layout, then styling it from the theme with
 * per-attribute fallbacks. The init block inflates the layout and creates the binding first,
 * because every later styling step reaches the title, subtitle and button through that binding.
 * Colours and text appearances come from the FeedbackLayout styleable, which falls back to
 * DefaultFeedbackTheme. bindClick can be called separately to route the button's taps to a
 * Navigator.
 */
package uk.co.quarator.chrysalis.plugin.cell.feedback.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import uk.co.quarator.chrysalis.plugin.cell.feedback.R
import uk.co.quarator.chrysalis.plugin.cell.feedback.databinding.ItemFeedbackBinding
import uk.co.quarator.cubit.view.common.setTextAppearance
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Navigator

class FeedbackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.feedbackTheme
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ItemFeedbackBinding

    init {
        // Inflation must come before bind, because the binding looks up child views that only
        // exist once the layout is attached to this view.
        inflate(context, R.layout.item_feedback, this)
        binding = ItemFeedbackBinding.bind(this)

        // Inner padding comes from fixed dimension resources, not from theme attributes.
        setPadding(
            /* left = */ resources.getDimensionPixelSize(R.dimen.feedback_inside_padding_start),
            /* top = */ resources.getDimensionPixelSize(R.dimen.feedback_inside_padding_top),
            /* right = */ resources.getDimensionPixelSize(R.dimen.feedback_inside_padding_end),
            /* bottom = */ resources.getDimensionPixelSize(R.dimen.feedback_inside_padding_bottom)
        )

        // If neither attrs nor the defStyleAttr theme attribute gives a value, the
        // DefaultFeedbackTheme style is used, and the colour resources below serve as the last
        // fallback.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.FeedbackLayout, defStyleAttr, R.style.DefaultFeedbackTheme)

        setBackgroundColor(attributes.getColor(R.styleable.FeedbackLayout_feedbackLayoutBackgroundColour, ContextCompat.getColor(context, R.color.feedback_default_background_colour)))

        binding.feedbackTitle.setTextAppearance(
            attributes,
            R.styleable.FeedbackLayout_feedbackTitleTextAppearance,
            R.style.FeedbackTextAppearance_DefaultTitle
        )
        binding.feedbackSubtitle.setTextAppearance(
            attributes,
            R.styleable.FeedbackLayout_feedbackSubtitleTextAppearance,
            R.style.FeedbackTextAppearance_DefaultSubtitle
        )
        // Elevation is zeroed, which removes the button's shadow.
        binding.feedbackButton.apply {
            elevation = 0f
        }
        binding.feedbackButton.apply {
            setCornerRadiusResource(R.dimen.feedback_corner_radius)
            setBackgroundColor(attributes.getColor(R.styleable.FeedbackLayout_feedbackButtonBackgroundColour, ContextCompat.getColor(context, R.color.feedback_default_button_colour)))
        }
        binding.feedbackButton.setTextAppearance(
            attributes,
            R.styleable.FeedbackLayout_feedbackButtonTextAppearance,
            R.style.FeedbackTextAppearance_DefaultButton
        )
        // Recycling must stay after the last read from attributes, because a recycled TypedArray
        // cannot be used again.
        attributes.recycle()
    }

    /**
     * Each call replaces the button's listener, so only the most recent event and navigator are
     * used.
     */
    fun bindClick(event: PluginItemEvent.ItemClickEvent, navigator: Navigator) {
        binding.feedbackButton.setOnClickListener {
            navigator.navigateTo(event)
        }
    }
}
