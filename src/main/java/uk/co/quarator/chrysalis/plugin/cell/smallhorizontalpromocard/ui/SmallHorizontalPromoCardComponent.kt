/*
 * Builds a promo card view on a ConstraintLayout that inflates its layout and styles its title,
 * timestamp, live badge, image placeholder and media badge from styled attributes at construction.
 * Each model passed to render goes to a presenter that holds a system time source and a private
 * binder as its view. The binder exposes show, hide and set operations on the bound views. The
 * binding must exist before the binder and the binder before the presenter. Styled attributes are
 * obtained in init and again on every setRead call, and each TypedArray is recycled once its
 * lookups are done.
 */
package uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.ui

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.ChrysalisSmallHorizontalPromoLayoutBinding
import uk.co.quarator.chrysalis.plugin.cell.model.Image
import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge
import uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.delegate.SmallHorizontalPromoCardPresenter
import uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.delegate.SmallHorizontalPromoCardView
import uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.model.SmallHorizontalPromoCardViewModel
import uk.co.quarator.chrysalis.plugin.cell.utils.formatSpeechAccessibilityDelegate
import uk.co.quarator.chrysalis.plugin.cell.utils.loadImage
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.common.themeColor
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.plugin.util.setTextIfNot
import uk.co.quarator.rubik.rubiktime.CurrentTime

class SmallHorizontalPromoCardComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.smallHorizontalPromoCardTheme
) : ConstraintLayout(context, attrs, defStyleAttr), Component<SmallHorizontalPromoCardViewModel> {

    /**
     * The card itself is passed as parent, so the inflated views are added under this layout
     * rather than returned detached.
     */
    private val binding: ChrysalisSmallHorizontalPromoLayoutBinding =
        ChrysalisSmallHorizontalPromoLayoutBinding.inflate(LayoutInflater.from(context), this)

    private val imageLoader = GlideImageLoader(context)

    /**
     * attrs and defStyleAttr are kept by the binder so setRead can resolve the same styled
     * attributes again after init has recycled its array.
     */
    private val view: SmallHorizontalPromoCardView =
        CardViewBinder(binding, imageLoader, resources, attrs, defStyleAttr)

    private val presenter: SmallHorizontalPromoCardPresenter =
        SmallHorizontalPromoCardPresenter(CurrentTime.System, view)

    init {
        // Every lookup below must run before the recycle call at the end of init, since a recycled
        // TypedArray can no longer be read.
        val cardAttributes = obtainCardAttributes(context.theme, attrs, defStyleAttr)

        // Each setTextAppearance call takes the attribute array, a styleable index and a default
        // style resource for that text role.
        binding.titleText.setTextAppearance(
            cardAttributes,
            R.styleable.ChrysalisSmallHorizontalPromoCardLayout_smallHorizontalPromoCardTitleTextAppearance,
            R.style.SmallHorizontalPromoTitleAppearance
        )

        binding.dateAgoText.setTextAppearance(
            cardAttributes,
            R.styleable.ChrysalisSmallHorizontalPromoCardLayout_smallHorizontalPromoCardStampTextAppearance,
            R.style.SmallHorizontalPromoTimeStampAppearance
        )

        binding.liveBadgeText.setBackgroundResource(R.drawable.live_badge_background)
        binding.liveBadgeText.setTextAppearance(
            cardAttributes,
            R.styleable.ChrysalisSmallHorizontalPromoCardLayout_smallHorizontalPromoCardLiveBadgeTextAppearance,
            R.style.SmallHorizontalPromoCardLiveBadgeTextAppearance
        )

        // getColor returns the card's placeholder attribute when set and otherwise the theme
        // colour resolved from the same-named theme attribute.
        binding.contentCardImage.setBackgroundColor(
            cardAttributes.getColor(
                R.styleable.ChrysalisSmallHorizontalPromoCardLayout_chrysalisSmallHorizontalPromoCardPlaceholderBackground,
                themeColor(context, R.attr.chrysalisSmallHorizontalPromoCardPlaceholderBackground)
            )
        )

        binding.mediaBadgeBox.root.setBackgroundResource(R.drawable.small_horizontal_promo_badge_rounded_bg)
        val outValue = TypedValue()
        // resolveRefs is true, so resourceId holds the final drawable behind
        // selectableItemBackground, which gives the card its standard touch feedback.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        binding.root.setBackgroundResource(outValue.resourceId)

        cardAttributes.recycle()
    }

    override fun render(model: SmallHorizontalPromoCardViewModel) {
        presenter.render(model)
    }

    private class CardViewBinder(
        private val binding: ChrysalisSmallHorizontalPromoLayoutBinding,
        private val imageLoader: ImageLoader,
        private val resources: Resources,
        private val attrs: AttributeSet?,
        private val defStyleAttr: Int
    ) : SmallHorizontalPromoCardView {

        /**
         * Clearing the root description here also drops any audio or video description set
         * earlier, so a card without a badge reads no media description.
         */
        override fun hideMediaBadge() {
            binding.mediaBadgeBox.root.hide()
            binding.root.contentDescription = null
        }

        override fun showMediaBadge(badge: MediaBadge) {
            binding.mediaBadgeBox.root.show()
            setBadgeIcon(badge.iconResId)
        }

        /**
         * The pair's first value is the visible text and the second is the spoken description,
         * which lets the two differ.
         */
        override fun showTimeAgo(combinedTimeStamp: Pair<String, String>) {
            binding.dateAgoText.visibility = View.VISIBLE
            binding.dateAgoText.setTextIfNot(combinedTimeStamp.first)
            binding.dateAgoText.contentDescription = combinedTimeStamp.second
        }

        override fun hideTimeAgo() {
            // GONE removes the timestamp from layout, unlike hideLiveBadge, which uses INVISIBLE
            // and keeps its space.
            binding.dateAgoText.visibility = View.GONE
        }

        override fun addLiveBadge(text: String) {
            binding.liveBadgeGroup.visibility = View.VISIBLE
            binding.liveBadgeText.setTextIfNot(text)
        }

        override fun setImage(image: Image, imageSizingMethod: ImageSizingMethod) {
            binding.contentCardImage.loadImage(
                image,
                imageSizingMethod,
                imageLoader
            )
        }

        override fun setTitle(title: String) {
            binding.titleText.setTextIfNot(title)
        }

        /**
         * The format string takes duration first and title second, the reverse of this method's
         * parameter order.
         */
        override fun setAudioContentDescription(title: String, duration: String) {
            binding.root.contentDescription =
                resources.getString(R.string.audio_card_content_description, duration, title)
        }

        override fun setVideoContentDescription(title: String, duration: String) {
            binding.root.contentDescription =
                resources.getString(R.string.video_card_content_description, duration, title)
        }

        /**
         * Both branches set the same two views, so toggling the state always fully replaces the
         * previous styling. For example, isRead true applies the read styles and a visited speech
         * delegate to the title. False restores exactly the appearances init applied and removes
         * the delegate.
         */
        override fun setRead(isRead: Boolean) {
            // A fresh array is needed because the one from init was recycled; this one is recycled
            // at the end of the method.
            val cardAttributes =
                obtainCardAttributes(binding.root.context.theme, attrs, defStyleAttr)
            if (isRead) {
                binding.titleText.setTextAppearance(
                    cardAttributes,
                    R.styleable.ChrysalisSmallHorizontalPromoCardLayout_smallHorizontalPromoCardTitle_readState_TextAppearance,
                    R.style.SmallHorizontalPromoReadTitleAppearance
                )
                binding.dateAgoText.setTextAppearance(
                    cardAttributes,
                    R.styleable.ChrysalisSmallHorizontalPromoCardLayout_smallHorizontalPromoCardStamp_readState_TextAppearance,
                    R.style.SmallHorizontalPromoReadTimeStampAppearance
                )
                binding.titleText.formatSpeechAccessibilityDelegate(R.string.read_state_accessibility_visited)
            } else {
                binding.titleText.setTextAppearance(
                    cardAttributes,
                    R.styleable.ChrysalisSmallHorizontalPromoCardLayout_smallHorizontalPromoCardTitleTextAppearance,
                    R.style.SmallHorizontalPromoTitleAppearance
                )

                binding.dateAgoText.setTextAppearance(
                    cardAttributes,
                    R.styleable.ChrysalisSmallHorizontalPromoCardLayout_smallHorizontalPromoCardStampTextAppearance,
                    R.style.SmallHorizontalPromoTimeStampAppearance
                )
                binding.titleText.setAccessibilityDelegate(null)
            }
            cardAttributes.recycle()
        }

        override fun resetImage() {
            // Puts the placeholder drawable back, for example before a new image load, so a reused
            // card does not show the previous image.
            binding.contentCardImage.setImageResource(R.drawable.ic_bbc_svg_spaced)
        }

        override fun hideLiveBadge() {
            // INVISIBLE keeps the badge group's space in the layout, so surrounding views do not
            // shift when the badge disappears.
            binding.liveBadgeGroup.visibility = View.INVISIBLE
        }

        private fun setBadgeIcon(@DrawableRes badgeIconId: Int) {
            binding.mediaBadgeBox.badgeImage.setImageResource(badgeIconId)
        }
    }
}

/**
 * Android resolves each value from the XML attributes first, then the style named by the
 * defStyleAttr theme attribute, then DefaultSmallHorizontalPromoCardStyle. Callers own the
 * returned array and must recycle it.
 */
private fun obtainCardAttributes(
    theme: Resources.Theme,
    attrs: AttributeSet?,
    defStyleAttr: Int
): TypedArray =
    theme.obtainStyledAttributes(
        attrs,
        R.styleable.ChrysalisSmallHorizontalPromoCardLayout,
        defStyleAttr,
        R.style.DefaultSmallHorizontalPromoCardStyle
    )
