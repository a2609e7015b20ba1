/*
 * Builds a card view that inflates its own layout under a themed context, then sets elevation,
 * corner radius and background colour from style attributes during construction. A delegate fills
 * it through the overridden setters, which set text, show or hide badges and set the accessibility
 * description. Image requests are sized to the image view's measured width, so loading waits for
 * the first layout when that width is still zero. Clicks forward a prebuilt item event to the
 * supplied Navigator.
 */
package uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import timber.log.Timber
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.EmphasisedStoryPromoBinding
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate.EmphasisedPromoCardView
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.emphasisedPromoCardStyleAttrs
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.EmphasisedImageSizingMethod
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.Image
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.util.StaticImageSizeApplier
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.cubit.view.common.themeColor
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.ColorResLoadState
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.plugin.util.setTextIfNot

@SuppressLint("ViewConstructor")
class EmphasisedPromoCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.emphasisedPromoCardTheme
) : MaterialCardView(context, attrs, defStyleAttr), EmphasisedPromoCardView {

    /**
     * Assigned once in init, and only after the layout has been inflated into this card.
     */
    private val binding: EmphasisedStoryPromoBinding

    init {
        // Passing this as the root attaches the inflated children directly to the card, and the
        // wrapper applies the enclosing card style to those inflated views.
        FrameLayout.inflate(
            ContextThemeWrapper(context, R.style.emphasised_enclosing_cardview_style),
            R.layout.emphasised_story_promo,
            this
        )
        // Binding to this only works after the inflate above, because the views it looks up must
        // already be children of the card.
        binding = EmphasisedStoryPromoBinding.bind(this)

        val styleValues = emphasisedPromoCardStyleAttrs(binding.root.context)
        // This yields a dimension resource id, not a pixel value, and falls back to the default
        // dimen when the theme leaves the attribute unset; it is turned into pixels further down.
        val cardElevationValue = styleValues.getResourceId(
            R.styleable.EmphasisedPromoCardLayout_emphasisedPromoCardElevation,
            R.dimen.emphasised_enclosing_cardview_elevation
        )
        val cornerRadiusValue = styleValues.getResourceId(
            R.styleable.EmphasisedPromoCardLayout_emphasisedPromoCardCornerRadius,
            R.dimen.emphasised_enclosing_cardview_corner_radius
        )

        styleValues.apply {
            // If the colour attribute is missing, the colour comes from the theme attribute of the
            // same name.
            setCardBackgroundColor(getColor(R.styleable.ChrysalisLargePromoCardLayout_chrysalisLargePromoCardCardColour, themeColor(context, R.attr.chrysalisLargePromoCardCardColour)))
        }

        // getDimension converts the resolved dimen resource to pixels for the current display.
        cardElevation = resources.getDimension(cardElevationValue)
        radius = resources.getDimension(cornerRadiusValue)
    }

    override fun setTitle(title: String) {
        binding.titleText.setTextIfNot(title)
    }

    override fun setTimeAgo(timeAgo: String) {
        binding.dateAgoText.setTextIfNot(timeAgo)
    }

    override fun showLiveBadge(title: String) {
        binding.emphasizedCardLiveBadge.show()
        binding.emphasizedCardLiveBadge.setTextIfNot(title)
    }

    override fun hideLiveBadge() {
        binding.emphasizedCardLiveBadge.hide()
    }

    override fun showOrderedBadge(text: String) {
        binding.contentCardOrderedBadge.show()
        binding.contentCardOrderedBadge.setTextIfNot(text)
    }

    override fun hideOrderedBadge() {
        binding.contentCardOrderedBadge.hide()
    }

    /**
     * Makes the icon, the badge and its text visible together, whereas the overload taking a
     * string only changes the text.
     */
    override fun showBottomBadge() {
        binding.contentCardBadgeIcon.show()
        binding.contentCardBadge.show()
        binding.contentCardBadgeText.show()
    }

    override fun hideBottomBadge() {
        binding.contentCardBadgeIcon.hide()
        binding.contentCardBadge.hide()
        binding.contentCardBadgeText.hide()
    }

    /**
     * Does not change visibility, so text hidden by hideBottomBadgeText stays hidden until the
     * no-argument showBottomBadge runs.
     */
    override fun showBottomBadge(text: String) {
        binding.contentCardBadgeText.setTextIfNot(text)
    }

    override fun hideBottomBadgeText() {
        binding.contentCardBadgeText.hide()
    }

    override fun setBottomBadgeIcon(icon: Int) {
        binding.contentCardBadgeIcon.setImageResource(icon)
    }

    override fun setAudioContentDescription(title: String, duration: String) {
        // The format arguments are passed as duration first, then title, to match the string
        // resource.
        binding.root.contentDescription = binding.root.context.getString(R.string.audio_card_content_description, duration, title)
    }

    override fun setVideoContentDescription(title: String, duration: String) {
        val context = binding.root.context
        binding.root.contentDescription = context.getString(R.string.video_card_content_description, duration, title)
    }

    override fun loadImage(image: Image, imageSizingMethod: EmphasisedImageSizingMethod, imageLoader: ImageLoader<Diffable>) {
        // The image width is needed to size the request, so wait for the first layout if it is not known yet
        if (binding.emphasizedCardImage.width == 0) {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removing the listener first makes it fire only once, so later layouts do not
                    // start the image load again.
                    view.removeOnLayoutChangeListener(this)
                    loadImageNow(image, imageSizingMethod, imageLoader)
                }
            })
        } else {
            loadImageNow(image, imageSizingMethod, imageLoader)
        }
    }

    override fun setClick(navigator: Navigator, intent: PluginItemEvent.ItemClickEvent) {
        // setOnClickListener keeps a single listener, so each call replaces the navigation target
        // set by the previous one.
        binding.root.setOnClickListener { navigator.navigateTo(intent) }
    }

    private fun loadImageNow(image: Image, method: EmphasisedImageSizingMethod, loader: ImageLoader<Diffable>) {
        // Reads the measured width. loadImage only calls this once that width is non-zero or a
        // layout has happened.
        val imgWidthPx = binding.emphasizedCardImage.width
        val densityDpi = binding.root.resources.displayMetrics.densityDpi
        val transformedUrl = StaticImageSizeApplier.transform(image.url, imgWidthPx, method, densityDpi)
        // The thumbnail URL is always sized for a width of 100, using the same sizing method and
        // density as the full image.
        val tinyImage = StaticImageSizeApplier.transform(image.url, 100, method, densityDpi)

        // getDrawable may return null, which leads to the colour placeholder branch below.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_bbc_svg_spaced)
        if (drawable != null) {
            val imageLoadState = object : ImageLoader.LoadState {
                override val placeholder: Drawable
                    get() = drawable
                override val thumbnailUrl: String?
                    get() = tinyImage
            }

            // In this branch the drawable is the placeholder, and the small sized URL is used as
            // the thumbnail.
            loader.loadImage(
                target = binding.emphasizedCardImage,
                url = transformedUrl,
                state = imageLoadState,
                shouldBeCircular = image.circular,
                allowRecycling = false
            )
        } else {
            Timber.v("Place holder drawable asset for the image loader could not be loaded.")

            // When no drawable is available, a transparent colour stands in as the placeholder,
            // and the same thumbnail URL is still passed on.
            loader.loadImage(
                target = binding.emphasizedCardImage,
                url = transformedUrl,
                state = ColorResLoadState(
                    context = binding.root.context,
                    color = android.R.color.transparent,
                    thumbnailUrl = tinyImage
                ),
                shouldBeCircular = image.circular
            )
        }
    }
}
