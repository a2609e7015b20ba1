/*
 * Implements the promo card as a Material card that inflates its own layout and styles itself from
 * theme attributes once, during construction. After that, each interface method works only on the
 * bound child views. Badges are shown or hidden, text and images are set, and accessibility
 * descriptions and click navigation are attached to the root view. The binding is the only state;
 * it is created in init and used by every method.
 */
package uk.co.quarator.chrysalis.plugin.cell.smallverticalpromocard.ui

import android.R.color.white
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.ChrysalisSmallVerticalPromoCardBinding
import uk.co.quarator.chrysalis.plugin.cell.model.Image
import uk.co.quarator.chrysalis.plugin.cell.model.ImageSizingMethod
import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge
import uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.util.setTextIfNot
import uk.co.quarator.chrysalis.plugin.cell.smallverticalpromocard.getSmallPromoAttrs
import uk.co.quarator.chrysalis.plugin.cell.utils.loadImage
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.cubit.view.common.setTextAppearance
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Navigator

class SmallVerticalPromoLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.smallVerticalPromoCardTheme
) : MaterialCardView(context, attributeSet, defStyleAttr), SmallVerticalPromoCardItemView {
    private val binding: ChrysalisSmallVerticalPromoCardBinding

    init {
        // Inflating with this card as the parent attaches the layout's views to the card. The
        // binding on the next line can only look those views up after this step.
        FrameLayout.inflate(context, R.layout.chrysalis_small_vertical_promo_card, this)
        binding = ChrysalisSmallVerticalPromoCardBinding.bind(this)

        // The attribute array is read by every style step below and recycled at the end of init,
        // so all reads must come before that.
        val attributes = context.getSmallPromoAttrs()

        val backgroundColor = attributes.getResourceId(
            R.styleable.SmallVerticalPromoCardLayout_smallVerticalPromoCardBackgroundColor,
            white
        )

        // Dimension resource ids are read here and for elevation. They are turned into pixel
        // values with getDimension only when they are applied.
        val cornerRadius = attributes.getResourceId(
            R.styleable.SmallVerticalPromoCardLayout_smallVerticalPromoCardCornerRadius,
            R.dimen.default_small_vertical_corner_radius
        )

        val elevation = attributes.getResourceId(
            R.styleable.SmallVerticalPromoCardLayout_smallVerticalPromoCardElevation,
            R.dimen.default_small_vertical_card_elevation
        )

        setCardBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        radius = resources.getDimension(cornerRadius)
        cardElevation = resources.getDimension(elevation)

        // Each text view takes its appearance from a theme attribute and falls back to a default
        // style when that attribute is missing.
        binding.title.setTextAppearance(
            attributes,
            R.styleable.SmallVerticalPromoCardLayout_smallVerticalPromoCardTitleTextAppearance,
            R.style.DefaultSmallVerticalTitleTextAppearance
        )

        binding.badgeText.setTextAppearance(
            attributes,
            R.styleable.SmallVerticalPromoCardLayout_smallVerticalPromoCardBottomBadgeTitleTextAppearance,
            R.style.DefaultSmallVerticalBottomBadgeTextAppearance
        )

        // Recycled after the last read; any later use of attributes would be invalid.
        attributes.recycle()
    }

    override fun addLiveBadge(text: String) {
        binding.liveBadge.show()
        binding.liveBadge.setTextIfNot(text)
    }

    override fun hideLiveBadge() {
        binding.liveBadge.hide()
    }

    /**
     * The badge container, icon and text are always hidden together, the reverse of
     * showMediaBadge.
     */
    override fun hideMediaBadge() {
        binding.run {
            badge.hide()
            badgeIcon.hide()
            badgeText.hide()
        }
    }

    override fun loadImage(
        image: Image,
        imageSizingMethod: ImageSizingMethod,
        imageLoader: ImageLoader<Diffable>?
    ) {
        binding.image.loadImage(image, imageSizingMethod, imageLoader)
    }

    override fun resetImage() {
        // Replaces whatever image was loaded with a fixed drawable resource.
        binding.image.setImageResource(R.drawable.ic_bbc_svg_spaced)
    }

    override fun setAudioContentDescription(title: String, duration: String) {
        // The format arguments are passed as duration then title, the opposite of the parameter
        // order. The string resource's placeholders decide where each one appears.
        binding.root.contentDescription =
            context.getString(R.string.audio_card_content_description, duration, title)
    }

    override fun setClick(navigator: Navigator, intent: PluginItemEvent.ItemClickEvent) {
        // Setting a listener replaces any earlier one, so only the latest navigator and intent are
        // used on click.
        binding.root.setOnClickListener { navigator.navigateTo(intent) }
    }

    override fun setMediaBadgeText(text: String) {
        binding.badgeText.setTextIfNot(text)
    }

    override fun setTitle(title: String) {
        binding.title.setTextIfNot(title)
    }

    override fun setVideoContentDescription(title: String, duration: String) {
        binding.root.contentDescription =
            context.getString(R.string.video_card_content_description, duration, title)
    }

    override fun showMediaBadge(badge: MediaBadge) {
        binding.run {
            // this.badge is the binding's badge view; badge is the MediaBadge parameter
            this.badge.show()
            badgeIcon.show()
            badgeText.show()
            // Only the icon comes from the badge here. Its text must be set separately through
            // setMediaBadgeText.
            badgeIcon.setImageResource(badge.iconResId)
        }
    }
}
