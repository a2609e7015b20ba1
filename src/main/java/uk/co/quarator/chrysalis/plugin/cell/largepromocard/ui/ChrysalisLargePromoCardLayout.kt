/*
 * A Material card view that draws a large promo card and implements LargePromoCardView, so callers
 * drive it through show, hide and set methods rather than touching child views. Construction
 * inflates the layout and binds it. It then reads styling from XML attributes, the theme and a
 * default style, and applies text appearances, colours, elevation, corner radius and badge styling
 * once. After that, the interface methods only change text, visibility, the image and the root
 * view's accessibility description.
 */
package uk.co.quarator.chrysalis.plugin.cell.largepromocard.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.google.android.material.card.MaterialCardView
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.ChrysalisLargePromoCardBinding
import uk.co.quarator.chrysalis.plugin.cell.largepromocard.delegate.LargePromoCardView
import uk.co.quarator.chrysalis.plugin.cell.model.Image
import uk.co.quarator.chrysalis.plugin.cell.model.ImageSizingMethod
import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge
import uk.co.quarator.chrysalis.plugin.cell.utils.loadImage
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.cubit.view.common.setTextAppearance
import uk.co.quarator.cubit.view.common.themeColor
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.plugin.util.defaultStyleByNightMode
import uk.co.quarator.rubik.plugin.util.setTextIfNot

/**
 * The default defStyleAttr is a theme attribute, so a theme can restyle instances created from
 * code without XML attributes.
 */
class ChrysalisLargePromoCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.chrysalisLargePromoCardTheme
) : MaterialCardView(context, attrs, defStyleAttr), LargePromoCardView {

    /**
     * Assigned in init after inflation; every later method reaches child views through it.
     */
    private val binding: ChrysalisLargePromoCardBinding

    init {
        // Inflation must come first, because bind needs the inflated children already attached to
        // this card.
        FrameLayout.inflate(context, R.layout.chrysalis_large_promo_card, this)
        binding = ChrysalisLargePromoCardBinding.bind(this)

        // Values resolve from the XML attrs first, then from the style named by defStyleAttr in
        // the theme, then from one of two default styles chosen by defaultStyleByNightMode.
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ChrysalisLargePromoCardLayout,
            defStyleAttr,
            context.defaultStyleByNightMode(
                R.style.DefaultChrysalisLargePromoCardStyle,
                R.style.DefaultChrysalisLargePromoCardStyle_Night
            )
        )

        binding.contentCardTitle.setTextAppearance(
            typedArray,
            R.styleable.ChrysalisLargePromoCardLayout_chrysalisLargePromoCardTitleTextAppearance,
            R.style.DefaultChrysalisLargePromoTitleAppearance
        )
        binding.contentCardTimeStamp.setTextAppearance(
            typedArray,
            R.styleable.ChrysalisLargePromoCardLayout_chrysalisLargePromoCardStampTextAppearance,
            R.style.DefaultChrysalisLargePromoTimeStampAppearance
        )

        // If no style sets the card colour, the value of the matching theme attribute is used
        // instead.
        setCardBackgroundColor(
            typedArray.getColor(
                R.styleable.ChrysalisLargePromoCardLayout_chrysalisLargePromoCardCardColour,
                context.themeColor(R.attr.chrysalisLargePromoCardCardColour)
            )
        )

        // Elevation and radius fall back to dimension resources when no style supplies them.
        setCardElevation(
            typedArray.getDimension(
                R.styleable.ChrysalisLargePromoCardLayout_chrysalisLargePromoCardElevation,
                resources.getDimension(R.dimen.chrysalis_default_large_promo_card_elevation)
            )
        )
        radius = typedArray.getDimension(
            R.styleable.ChrysalisLargePromoCardLayout_chrysalisLargePromoCardCornerRadius,
            resources.getDimension(R.dimen.chrysalis_default_large_promo_card_radius)
        )

        binding.mediaBadgeBox.badgeDuration.setTextAppearance(
            typedArray,
            R.styleable.ChrysalisLargePromoCardLayout_chrysalisLargePromoCardMediaBadgeTextAppearance,
            R.style.DefaultChrysalisLargePromoBadgeTextAppearance
        )
        binding.mediaBadgeBox.root.setBackgroundColor(
            typedArray.getColor(
                R.styleable.ChrysalisLargePromoCardLayout_chrysalisLargePromoCardMediaBadgeColour,
                context.themeColor(R.attr.chrysalisLargePromoCardMediaBadgeColour)
            )
        )
        // The badge icon is tinted through a colour filter, taken from the style or else the theme
        // attribute.
        binding.mediaBadgeBox.badgeImage.setColorFilter(
            typedArray.getColor(
                R.styleable.ChrysalisLargePromoCardLayout_chrysalisLargePromoCardMediaBadgeIconColour,
                context.themeColor(R.attr.chrysalisLargePromoCardMediaBadgeIconColour)
            )
        )

        binding.liveBadge.setTextAppearance(
            typedArray,
            R.styleable.ChrysalisLargePromoCardLayout_chrysalisLargePromoLiveBadgeTextAppearance,
            R.style.DefaultChrysalisLargePromoLiveBadgeTextAppearance
        )
        // getDrawable returns null when the attribute is absent, which leaves the live badge with
        // no background.
        binding.liveBadge.background =
            typedArray.getDrawable(R.styleable.ChrysalisLargePromoCardLayout_chrysalisLargePromoLiveBadgeBackground)

        // Must follow the last read from typedArray, which cannot be read after recycling.
        typedArray.recycle()
    }

    private fun setBottomBadgeIcon(@DrawableRes badgeIconId: Int) {
        binding.mediaBadgeBox.badgeImage.setImageResource(badgeIconId)
    }

    override fun hideLiveBadge() {
        binding.liveBadge.hide()
    }

    override fun hideMediaBadge() {
        binding.mediaBadgeBox.root.hide()
        // In this class only the audio and video setters write the description, so it is cleared
        // together with the badge.
        binding.root.contentDescription = null
    }

    /**
     * Empties the text but leaves the view visible, unlike the two badge hide methods.
     */
    override fun hideTimeStamp() {
        binding.contentCardTimeStamp.text = ""
    }

    override fun loadImage(image: Image, imageSizingMethod: ImageSizingMethod, imageLoader: ImageLoader<Diffable>?) {
        binding.contentCardImage.loadImage(image, imageSizingMethod, imageLoader)
    }

    /**
     * Replaces any loaded image with a fixed drawable resource.
     */
    override fun resetImage() {
        binding.contentCardImage.setImageResource(R.drawable.ic_bbc_svg_spaced)
    }

    /**
     * The string resource receives duration first, then title; for example, duration "2:30" and
     * title "News" fill its first and second placeholders in that order.
     */
    override fun setAudioContentDescription(title: String, duration: String) {
        binding.root.contentDescription =
            context.getString(R.string.audio_card_content_description, duration, title)
    }

    override fun setTimeStamp(timeStamp: String) {
        binding.contentCardTimeStamp.setTextIfNot(timeStamp)
    }

    override fun setTitle(title: String) {
        binding.contentCardTitle.setTextIfNot(title)
    }

    override fun setVideoContentDescription(title: String, duration: String) {
        binding.root.contentDescription =
            context.getString(R.string.video_card_content_description, duration, title)
    }

    /**
     * Visibility is restored before the text is set, since hideLiveBadge may have hidden the view.
     */
    override fun showLiveBadge(text: String) {
        binding.liveBadge.show()
        binding.liveBadge.setTextIfNot(text)
    }

    override fun showMediaBadge(badge: MediaBadge) {
        binding.mediaBadgeBox.root.show()

        // The icon comes from badge.iconResId and must be a drawable resource id.
        setBottomBadgeIcon(badge.iconResId)
        // A null badge text becomes an empty string, so the duration view is given empty text
        // rather than null.
        binding.mediaBadgeBox.badgeDuration.setTextIfNot(badge.text ?: "")
    }
}
