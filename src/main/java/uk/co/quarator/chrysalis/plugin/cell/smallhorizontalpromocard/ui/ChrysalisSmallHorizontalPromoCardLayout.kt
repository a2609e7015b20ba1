/*
 * A ConstraintLayout card view that inflates its layout and applies all styling once in init, then
 * exposes the SmallHorizontalPromoCardView setters so a caller can set the title and image and
 * show or hide the live badge, media badge and timestamp. Colours and text appearances come from
 * the styled attributes, read from XML attrs, then defStyleAttr, then a day or night default
 * style. The card's content description is written by the audio and video setters and cleared by
 * hideMediaBadge, so whichever of these runs last decides what accessibility services read.
 */
package uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.ChrysalisSmallHorizontalPromoLayoutBinding
import uk.co.quarator.chrysalis.plugin.cell.model.Image
import uk.co.quarator.chrysalis.plugin.cell.model.ImageSizingMethod
import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge
import uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.delegate.SmallHorizontalPromoCardView
import uk.co.quarator.chrysalis.plugin.cell.utils.loadImage
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.cubit.view.common.setTextAppearance
import uk.co.quarator.cubit.view.common.themeColor
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.plugin.util.defaultStyleByNightMode
import uk.co.quarator.rubik.plugin.util.setTextIfNot

class ChrysalisSmallHorizontalPromoCardLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.SmallHorizontalPromoCardTheme
) : ConstraintLayout(context, attrs, defStyleAttr), SmallHorizontalPromoCardView {

    private val binding: ChrysalisSmallHorizontalPromoLayoutBinding

    init {
        // Inflating with this as the parent attaches the children here, which is what lets
        // bind(this) on the next line find them; binding must come after inflation.
        inflate(context, R.layout.chrysalis_small_horizontal_promo_layout, this)
        binding = ChrysalisSmallHorizontalPromoLayoutBinding.bind(this)

        // These attributes stay open until the recycle call at the end of init, so every styled
        // read must happen before it.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ChrysalisSmallHorizontalPromoCardLayout,
            defStyleAttr,
            defaultStyleByNightMode(
                context,
                R.style.DefaultSmallHorizontalPromoCardStyle,
                R.style.DefaultSmallHorizontalPromoCardStyle_Night
            )
        )

        // The shape model is copied through its builder with every corner set to the same
        // dimension, then assigned back to the image.
        binding.contentCardImage
            .shapeAppearanceModel
            .toBuilder()
            .setAllCornerSizes(context.resources.getDimension(R.dimen.chrysalis_small_horizontal_promo_card_image_corner_radius))
            .build()
            .also { binding.contentCardImage.shapeAppearanceModel = it }

        setTextAppearance(binding.titleText, attributes, R.styleable.ChrysalisSmallHorizontalPromoCardLayout_smallHorizontalPromoCardTitleTextAppearance, R.style.SmallHorizontalPromoTitleAppearance)
        setTextAppearance(binding.dateAgoText, attributes, R.styleable.ChrysalisSmallHorizontalPromoCardLayout_smallHorizontalPromoCardStampTextAppearance, R.style.SmallHorizontalPromoTimeStampAppearance)
        setTextAppearance(binding.liveBadgeText, attributes, R.styleable.ChrysalisSmallHorizontalPromoCardLayout_smallHorizontalPromoCardLiveBadgeTextAppearance, R.style.SmallHorizontalPromoCardLiveBadgeTextAppearance)

        binding.liveBadgeText.setBackgroundResource(R.drawable.live_badge_background)

        // A colour set in the styled attributes wins; otherwise the theme attribute of the same
        // name supplies it.
        binding.contentCardImage.setBackgroundColor(
            attributes.getColor(
                R.styleable.ChrysalisSmallHorizontalPromoCardLayout_chrysalisSmallHorizontalPromoCardPlaceholderBackground,
                themeColor(context, R.attr.chrysalisSmallHorizontalPromoCardPlaceholderBackground)
            )
        )

        binding.mediaBadgeBox.root.setBackgroundColor(
            attributes.getColor(
                R.styleable.ChrysalisSmallHorizontalPromoCardLayout_chrysalisSmallHorizontalPromoCardMediaBadgeColour,
                themeColor(context, R.attr.chrysalisSmallHorizontalPromoCardMediaBadgeColour)
            )
        )
        binding.mediaBadgeBox.badgeImage.setColorFilter(
            attributes.getColor(
                R.styleable.ChrysalisSmallHorizontalPromoCardLayout_chrysalisSmallHorizontalPromoCardMediaBadgeIconColour,
                themeColor(context, R.attr.chrysalisSmallHorizontalPromoCardMediaBadgeIconColour)
            )
        )

        // The same pixel offset is used as top and bottom padding, while start and end stay at
        // zero.
        resources.getDimensionPixelOffset(R.dimen.chrysalis_small_horizontal_promo_card_bottom_offset_spec).also {
            setPadding(0, it, 0, it)
        }

        val value = TypedValue()
        // Passing true resolves references, so resourceId points at the platform's selectable
        // background drawable rather than at the attribute.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        binding.root.setBackgroundResource(value.resourceId)

        // Must stay last in init: the attributes cannot be read after they are recycled.
        attributes.recycle()
    }

    override fun addLiveBadge(text: String) {
        // Visibility is set on every call because an earlier hideLiveBadge may have hidden the
        // group.
        binding.liveBadgeGroup.visibility = View.VISIBLE
        binding.liveBadgeText.setTextIfNot(text)
    }

    override fun hideLiveBadge() {
        // INVISIBLE keeps the badge's space in the layout, unlike hideTimeAgo, which uses GONE and
        // lets neighbours move.
        binding.liveBadgeGroup.visibility = View.INVISIBLE
    }

    override fun hideMediaBadge() {
        binding.mediaBadgeBox.root.hide()
        // Clearing here drops any description set earlier by the audio or video setter.
        binding.root.contentDescription = null
    }

    override fun hideTimeAgo() {
        binding.dateAgoText.visibility = View.GONE
    }

    override fun loadImage(image: Image, imageSizingMethod: ImageSizingMethod, imageLoader: ImageLoader<Diffable>?) {
        binding.contentCardImage.loadImage(image, imageSizingMethod, imageLoader)
    }

    override fun resetImage() {
        binding.contentCardImage.setImageResource(R.drawable.ic_bbc_svg_spaced)
    }

    override fun setAudioContentDescription(title: String, duration: String) {
        // Arguments go in the order duration then title, which must match the placeholders in the
        // string resource.
        binding.root.contentDescription = context.getString(
            R.string.audio_card_content_description,
            duration,
            title
        )
    }

    override fun setTitle(title: String) {
        binding.titleText.setTextIfNot(title)
    }

    override fun setVideoContentDescription(title: String, duration: String) {
        binding.root.contentDescription = context.getString(
            R.string.video_card_content_description,
            duration,
            title
        )
    }

    override fun showMediaBadge(badge: MediaBadge) {
        binding.mediaBadgeBox.root.show()
        setBottomBadgeIcon(badge.iconResId)
    }

    override fun showTimeAgo(timeAgo: String) {
        // Made visible again explicitly because hideTimeAgo may have set GONE earlier.
        binding.dateAgoText.visibility = View.VISIBLE
        binding.dateAgoText.setTextIfNot(timeAgo)
    }

    private fun setBottomBadgeIcon(@DrawableRes badgeIconId: Int) {
        binding.mediaBadgeBox.badgeImage.setImageResource(badgeIconId)
    }
}
