/*
 * Displays a call-to-action card: a ConstraintLayout that inflates its layout into itself, styles
 * it once from FeedbackLayout theme attributes and renders a CtaViewModel. render hands the model
 * to CtaPresenter, which drives the private BindingCtaView adapter to set the title, subtitle and
 * up to two button texts and to show or hide them. The caller sets click handling separately
 * through the two listener setters. Because all styling happens in init, a reused view only has
 * its texts, visibility and listeners changed.
 */
package uk.co.quarator.chrysalis.cta

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import uk.co.quarator.chrysalis.cta.databinding.CtaComponentBinding
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component

class CtaComponent(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.feedbackTheme
) : ConstraintLayout(context, attrs, defStyleAttr), Component<CtaViewModel> {
    /**
     * Inflated with this view as parent, so the layout's views are placed inside this
     * ConstraintLayout.
     */
    private val binding = CtaComponentBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Declared after binding because property initialisers run in order and BindingCtaView needs
     * the inflated binding.
     */
    private val presenter = CtaPresenter(BindingCtaView(binding))

    init {
        setPadding(
            0,
            resources.getDimensionPixelSize(R.dimen.feedback_inside_padding_top),
            0,
            resources.getDimensionPixelSize(R.dimen.feedback_inside_padding_bottom)
        )

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // Horizontal margins use feedback_margin, while the vertical margins reuse this view's
            // top and bottom positions as read during construction.
            val feedbackMargin = resources.getDimensionPixelSize(R.dimen.feedback_margin)
            setMargins(
                feedbackMargin,
                this@CtaComponent.top,
                feedbackMargin,
                this@CtaComponent.bottom
            )
        }

        // Values come from the view's attrs, then the feedbackTheme attribute by default, then
        // DefaultFeedbackTheme. The block is labelled typedArray so the button blocks below, where
        // this is the button, can still reach the array.
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.FeedbackLayout, defStyleAttr, R.style.DefaultFeedbackTheme)) typedArray@{
            setBackgroundColor(
                getColor(
                    R.styleable.FeedbackLayout_feedbackLayoutBackgroundColour,
                    ContextCompat.getColor(context, R.color.feedback_default_background_colour)
                )
            )

            binding.feedbackTitle.setTextAppearance(
                this,
                R.styleable.FeedbackLayout_feedbackTitleTextAppearance,
                R.style.FeedbackTextAppearance_DefaultTitle
            )

            binding.feedbackSubtitle.setTextAppearance(
                this,
                R.styleable.FeedbackLayout_feedbackSubtitleTextAppearance,
                R.style.FeedbackTextAppearance_DefaultSubtitle
            )

            with(binding.firstButton) {
                elevation = 0f
                setCornerRadiusResource(R.dimen.feedback_corner_radius)
                // No fallback is given, so an unset stroke attribute yields a null colour state
                // list.
                strokeColor = getColorStateList(R.styleable.FeedbackLayout_feedbackButtonStrokeColour)
                setBackgroundColor(
                    getColor(
                        R.styleable.FeedbackLayout_feedbackButtonBackgroundColour,
                        ContextCompat.getColor(context, R.color.feedback_default_button_colour)
                    )
                )

                setTextAppearance(
                    this@typedArray,
                    R.styleable.FeedbackLayout_feedbackButtonTextAppearance,
                    R.style.FeedbackTextAppearance_DefaultButton
                )
            }

            with(binding.secondButton) {
                elevation = 0f
                setCornerRadiusResource(R.dimen.feedback_corner_radius)
                strokeColor = getColorStateList(R.styleable.FeedbackLayout_feedbackButtonStrokeColour)
                setBackgroundColor(
                    getColor(
                        R.styleable.FeedbackLayout_feedbackButtonBackgroundColour,
                        ContextCompat.getColor(context, R.color.feedback_default_button_colour)
                    )
                )

                setTextAppearance(
                    this@typedArray,
                    R.styleable.FeedbackLayout_feedbackButtonTextAppearance,
                    R.style.FeedbackTextAppearance_DefaultButton
                )
            }

            // This must stay after the last read from the array, because a recycled TypedArray may
            // not be used again.
            this@typedArray.recycle()
        }
    }

    /**
     * Each call replaces any earlier listener on the button, since a view holds one click
     * listener.
     */
    fun setFirstButtonOnClickListener(listener: () -> Unit) {
        binding.firstButton.setOnClickListener {
            listener()
        }
    }

    fun setSecondButtonOnClickListener(listener: () -> Unit) {
        binding.secondButton.setOnClickListener {
            listener()
        }
    }

    override fun render(model: CtaViewModel) {
        presenter.render(model)
    }

    /**
     * Maps the presenter's CtaView calls onto the binding. Each setter shows its view again, so a
     * view hidden by an earlier render reappears when a later model supplies that text; this
     * adapter has no way to hide the title.
     */
    private class BindingCtaView(
        private val binding: CtaComponentBinding
    ) : CtaView {
        override fun hideFirstButton() {
            binding.firstButton.hide()
        }

        override fun hideSecondButton() {
            binding.secondButton.hide()
        }

        override fun hideSubtitle() {
            binding.feedbackSubtitle.hide()
        }

        override fun setFirstButtonTitle(title: String) {
            binding.firstButton.text = title
            binding.firstButton.show()
        }

        override fun setSecondButtonTitle(title: String) {
            binding.secondButton.text = title
            binding.secondButton.show()
        }

        override fun setSubtitle(subtitle: String) {
            binding.feedbackSubtitle.text = subtitle
            binding.feedbackSubtitle.show()
        }

        override fun setTitle(title: String) {
            binding.feedbackTitle.text = title
        }
    }
}
