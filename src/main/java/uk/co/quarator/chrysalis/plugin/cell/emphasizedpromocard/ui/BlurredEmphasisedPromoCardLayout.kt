/*
 * Renders a promo card whose image is requested at a URL sized to the image view's measured width.
 * Construction inflates the layout into the card under a themed wrapper and binds it. It then
 * applies a background colour, an elevation and a zero corner radius from the style attributes.
 * loadImage waits for the first layout pass when the image view has no width yet. loadImageNow
 * then builds the full-size and 100-wide thumbnail URLs and a placeholder state, and hands them to
 * the ImageLoader.
 */
package uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import timber.log.Timber
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.BlurredEmphasisedStoryPromoBinding
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate.BlurredEmphasisedPromoCardView
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.emphasisedPromoCardStyleAttrs
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.Image
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.EmphasisedImageSizingMethod
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.util.StaticImageSizeApplier
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.imageloader.util.ColorResLoadState
import uk.co.quarator.rubik.plugin.common.themeColor

class BlurredEmphasisedPromoCardLayout
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.emphasisedPromoCardTheme,
) : MaterialCardView(context, attrs, defStyleAttr),
    BlurredEmphasisedPromoCardView {

    private val binding: BlurredEmphasisedStoryPromoBinding

    init {
        // Passing this card as the parent attaches the inflated layout as its child, and the theme
        // wrapper makes the layout's styled attributes resolve against the enclosing card style.
        val viewView = View.inflate(
            ContextThemeWrapper(context, R.style.emphasised_enclosing_cardview_style),
            R.layout.blurred_emphasised_story_promo,
            this
        )

        binding = BlurredEmphasisedStoryPromoBinding.bind(viewView)

        val typedArray = emphasisedPromoCardStyleAttrs(binding.root.context)

        // Falls back to the default elevation dimension when the style leaves the attribute unset;
        // the resource id is turned into pixels further down.
        val elevationDimenId = typedArray.getResourceId(
            R.styleable.EmphasisedPromoCardLayout_emphasisedPromoCardElevation,
            R.dimen.emphasised_enclosing_cardview_elevation
        )

        setCardBackgroundColor(
            typedArray.getColor(
                R.styleable.ChrysalisLargePromoCardLayout_chrysalisLargePromoCardCardColour,
                themeColor(context, R.attr.chrysalisLargePromoCardCardColour)
            )
        )

        cardElevation = resources.getDimension(elevationDimenId)
        radius = 0f
    }

    override fun loadImage(
        image: Image,
        imageSizingMethod: EmphasisedImageSizingMethod,
        imageLoader: ImageLoader,
    ) {
        // A width of zero means the image view has not been measured yet, so a URL sized now would
        // ask for a zero-wide image; the load is deferred to the card's next layout change
        // instead.
        if (binding.emphasizedCardImage.width == 0) {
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
                    // Removing the listener first makes it fire only once, so later relayouts of
                    // the card do not trigger another load.
                    v.removeOnLayoutChangeListener(this)
                    loadImageNow(image, imageSizingMethod, imageLoader)
                }
            })
        } else {
            loadImageNow(image, imageSizingMethod, imageLoader)
        }
    }

    private fun loadImageNow(
        image: Image,
        imageSizingMethod: EmphasisedImageSizingMethod,
        imageLoader: ImageLoader,
    ) {
        val imageWidth = binding.emphasizedCardImage.width
        // The main URL is sized to the current pixel width and the screen density, while the
        // thumbnail uses a fixed width of 100 so a small image can show while the full one loads.
        val url = StaticImageSizeApplier.transform(image.url, imageWidth, imageSizingMethod, resources.displayMetrics.densityDpi)
        val placeholderImageUrl = StaticImageSizeApplier.transform(image.url, 100, imageSizingMethod, resources.displayMetrics.densityDpi)
        // When the drawable cannot be loaded, a transparent colour placeholder with the same
        // thumbnail URL is used instead, so the load still goes ahead.
        val imageState = ContextCompat.getDrawable(context, R.drawable.ic_bbc_svg_spaced)?.let {
            object : ImageLoader.LoadState {
                override val placeholder: Drawable = it
                override val thumbnailUrl: String = placeholderImageUrl
            }
        } ?: run {
            Timber.v("Place holder drawable asset for the image loader could not be loaded.")
            ColorResLoadState(
                binding.root.context,
                android.R.color.transparent,
                placeholderImageUrl
            )
        }

        val crop = if (image.circular) ImageLoader.Crop.Circle else ImageLoader.Crop.None
        imageLoader.loadImage(binding.emphasizedCardImage, url, imageState, crop)
    }
}
