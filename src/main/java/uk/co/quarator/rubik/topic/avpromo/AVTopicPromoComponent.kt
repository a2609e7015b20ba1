/*
 * Provides a ConstraintLayout that inflates the promo layout and styles it from theme attributes.
 * A presenter then fills it through a private ViewDelegate that implements AVTopicPromoView. The
 * init block reads the placeholder drawable and seven text appearances from one typed array, and
 * then builds the presenter around a delegate that holds the binding and placeholder. On each
 * render, the view first resets its duration fields, then passes its long-lived helpers to the
 * presenter, which drives the delegate's setters and show/hide calls. Click listeners and unbind
 * go straight through the presenter to the delegate.
 */
package uk.co.quarator.rubik.topic.avpromo

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmOverloads
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.content.AVType
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.rubiktime.DurationParser
import uk.co.quarator.rubik.topic.R
import uk.co.quarator.rubik.topic.databinding.RubikAvTopicPromoBinding
import uk.co.quarator.rubik.topic.util.accessibility.AccessibilityHelper
import uk.co.quarator.rubik.topic.util.loadImage

class AVTopicPromoComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.avPromoItemLayoutStyle,
) : ConstraintLayout(
    context, attrs,
    defStyle
), Component<AVTopicPromoViewModel> {
    /**
     * The image loader and the clock, accessibility and duration helpers below are made once per
     * view and passed to the presenter on every render.
     */
    private val imageLoader = GlideImageLoader(context)
    private val binding: RubikAvTopicPromoBinding =
        RubikAvTopicPromoBinding.inflate(LayoutInflater.from(context), this, true)
    private val currentTime = CurrentTime.System
    private val accessibilityHelper = AccessibilityHelper(context)
    private val durationParser = DurationParser(context)
    /**
     * The placeholder comes from the theme; it stays null when the attribute has no value.
     */
    private var placeholder: Drawable?
    private var presenter: AVTopicPromoPresenter

    init {
        // Full width and content height, so each promo spans the list and grows with its text.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Values come from attrs first, then from the style that avTopicPromoTheme points to in
        // the theme, and finally from the AVTopicPromoLayout style resource.
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AVTopicPromoLayout,
            R.attr.avTopicPromoTheme,
            R.style.AVTopicPromoLayout
        )
        placeholder = ta.getDrawable(
            R.styleable.AVTopicPromoLayout_avTopicPromoImagePlaceholder
        )

        // Each text view takes the appearance at its styleable index, and the Default… style is
        // passed as the fallback.
        binding.promoTitle.setTextAppearance(
            ta, R.styleable.AVTopicPromoLayout_avTopicPromoTitleAppearance,
            R.style.DefaultAVTopicPromoTitleAppearance
        )
        binding.promoMediaText.setTextAppearance(
            ta, R.styleable.AVTopicPromoLayout_avTopicPromoMediaTypeAppearance,
            R.style.DefaultAVTopicPromoMediaTypeAppearance
        )
        binding.promoMediaDivider.setTextAppearance(
            ta, R.styleable.AVTopicPromoLayout_avTopicPromoMediaDividerAppearance,
            R.style.DefaultAVTopicPromoMediaDividerAppearance
        )
        binding.mediaPromoDurationText.setTextAppearance(
            ta, R.styleable.AVTopicPromoLayout_avTopicPromoDurationAppearance,
            R.style.DefaultAVTopicPromoDurationAppearance
        )
        binding.promoTimestamp.setTextAppearance(
            ta, R.styleable.AVTopicPromoLayout_avTopicPromoTimestampAppearance,
            R.style.DefaultAVTopicPromoTimestampAppearance
        )
        binding.promoDivider.setTextAppearance(
            ta, R.styleable.AVTopicPromoLayout_avTopicPromoDividerAppearance,
            R.style.DefaultAVTopicPromoDividerAppearance
        )
        binding.promoSectionTag.setTextAppearance(
            ta, R.styleable.AVTopicPromoLayout_avTopicPromoSectionAppearance,
            R.style.DefaultAVTopicPromoSectionAppearance
        )

        // This must follow the placeholder read, because the delegate captures the placeholder
        // once at construction.
        presenter = AVTopicPromoPresenter(
            ViewDelegate(context, binding, placeholder)
        )
        // Recycle only after every read above, since a TypedArray must not be used once recycled.
        ta.recycle()
    }

    fun promoClickEvents(listener: () -> Unit) {
        presenter.promoClickEvents(listener)
    }

    fun sectionClickEvents(listener: () -> Unit) {
        presenter.sectionClickEvents(listener)
    }

    fun unbind() {
        presenter.unbind()
    }

    override fun render(model: AVTopicPromoViewModel) {
        // Reset duration state from any earlier item; the presenter sets it again when present.
        binding.promoMediaDivider.hide()
        binding.mediaPromoDurationText.text = ""
        binding.mediaPromoDurationText.contentDescription = null
        // The helpers go in as arguments rather than into the presenter's constructor, so the
        // presenter keeps only the view.
        presenter.render(model, imageLoader, currentTime, accessibilityHelper, durationParser)
    }

    private class ViewDelegate(
        private val context: Context,
        val binding: RubikAvTopicPromoBinding,
        val placeholder: Drawable?,
    ) : AVTopicPromoView {

        /**
         * Both hideSection and hideTimestamp hide the shared promoDivider, so the presenter's call
         * order decides the divider's final state.
         */
        override fun hideSection() {
            binding.promoDivider.hide()
            binding.promoSectionTag.hide()
        }

        override fun hideTimestamp() {
            binding.promoTimestamp.hide()
            binding.promoDivider.hide()
        }

        override fun setSectionContentDescription(text: String) {
            binding.promoSectionTag.contentDescription =
                context.getString(R.string.promo_section_content_description, text)
        }

        override fun setSectionText(text: String) {
            binding.promoSectionTag.text = text
        }

        /**
         * The image is loaded only after the image view has a laid-out size, either now or on the
         * next layout change.
         */
        override fun setImage(imageModel: Image, imageLoader: ImageLoader) {
            with(binding.promoImageview) {
                // Load right away once laid out, otherwise wait for the next layout pass
                if (isLaidOut && !isLayoutRequested) {
                    binding.promoImageview.loadImage(
                        imageModel,
                        imageModel.source.sizingMethod,
                        imageLoader,
                        placeholder,
                    )
                } else {
                    // The listener fires on the next layout of the image view, whether or not its
                    // size changed.
                    addOnLayoutChangeListener(object : OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener is removed before loading, so later layouts don't
                            // reload the image.
                            v.removeOnLayoutChangeListener(this)
                            binding.promoImageview.loadImage(
                                imageModel,
                                imageModel.source.sizingMethod,
                                imageLoader,
                                placeholder,
                            )
                        }
                    })
                }
            }
        }

        override fun clipImage() {
            // The image is clipped to the container's outline.
            binding.promoContainer.clipToOutline = true
        }

        override fun clearImage() {
            // Resource id 0 clears the drawable, so a recycled view shows no stale image.
            binding.promoImageview.setImageResource(0)
        }

        override fun setPlaceholderImage() {
            binding.promoImageview.setImageResource(R.drawable.bbc_placeholder_image)
        }

        override fun setPromoType(type: AVType) {
            // Any type other than AUDIO gets the video icon, label, description and tint.
            if (type == AVType.AUDIO) {
                binding.mediaPromoIcon
                    .setImageResource(R.drawable.gel_listen)
                binding.promoMediaText
                    .text = context.getString(R.string.promo_audio_label)
                binding.promoMediaText
                    .contentDescription = context.getString(R.string.promo_audio_content_description)
                binding.promoContainer.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.audio_promo_bg)
                    )
            } else {
                binding.mediaPromoIcon.setImageResource(R.drawable.gel_play)
                binding.promoMediaText
                    .text = context.getString(R.string.promo_video_label)
                binding.promoMediaText
                    .contentDescription = context.getString(R.string.promo_video_content_description)
                binding.promoContainer.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.video_promo_bg)
                    )
            }
        }

        override fun setTimestampContentDescription(text: String) {
            binding.promoTimestamp.contentDescription = text
        }

        override fun setTimestampText(text: String) {
            binding.promoTimestamp.text = text
        }

        override fun setTitleText(text: String) {
            binding.promoTitle.text = text
        }

        /**
         * The divider separates the timestamp from the section tag, so it is shown only when a
         * timestamp is present.
         */
        override fun showSection(hasTimestamp: Boolean) {
            if (hasTimestamp) {
                binding.promoDivider.show()
            } else {
                binding.promoDivider.hide()
            }
            binding.promoSectionTag.show()
        }

        /**
         * This shows the divider whether or not there is a section; showSection or hideSection
         * runs afterwards and settles it.
         */
        override fun showTimestamp() {
            binding.promoTimestamp.show()
            binding.promoDivider.show()
        }

        /**
         * setOnClickListener replaces any earlier listener, so repeated binds leave just one promo
         * listener.
         */
        override fun promoClickEvents(listener: () -> Unit) {
            binding.promoContainer.setOnClickListener {
                listener.invoke()
            }
        }

        override fun sectionClickEvents(listener: () -> Unit) {
            binding.promoSectionTag.setOnClickListener {
                listener.invoke()
            }
        }

        /**
         * This reshows the media divider that render hid, so the divider appears only next to a
         * duration.
         */
        override fun setDuration(durationText: String) {
            binding.promoMediaDivider.show()
            binding.mediaPromoDurationText.text = durationText
        }

        override fun setDurationContentDescription(durationText: String) {
            binding.mediaPromoDurationText.contentDescription = durationText
        }
    }
}
