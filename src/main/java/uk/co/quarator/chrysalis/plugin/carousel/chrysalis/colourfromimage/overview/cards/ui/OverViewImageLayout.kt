package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.cards.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.card.MaterialCardView
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.util.OverviewBackgroundColourListener
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.util.loadImage
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.OverviewCardImageBinding
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.items.Image
import uk.co.quarator.rubik.plugin.common.setTextAppearance

internal class OverViewImageLayout : MaterialCardView,
    OverViewImageView {

    private val binding: OverviewCardImageBinding

    constructor(context: Context) : this(context, null)

    /**
     * Without an explicit style, the theme attribute articleOverviewLayoutStyle supplies the
     * default.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        R.attr.articleOverviewLayoutStyle
    )

    constructor(context: Context, attributeSet: AttributeSet?, defAttributeStyle: Int) : super(
        context,
        attributeSet,
        defAttributeStyle
    ) {
        inflate(context, R.layout.overview_card_image, this)
        // Binding must follow inflation, since it looks up the child views just attached to this
        // card.
        binding = OverviewCardImageBinding.bind(this)

        // Values come from the XML attributes first, then the default style attribute, then
        // DefaultOverviewStyle if the theme sets none.
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.ArticleOverviewLayout,
            defAttributeStyle,
            R.style.DefaultOverviewStyle
        ).apply {
            setTextAppearance(
                binding.overviewCarouselImageCopyright,
                this,
                R.styleable.ArticleOverviewLayout_overviewImageCopyrightTextAppearance,
                R.style.DefaultOverviewTextAppearance
            )
        }
    }

    override fun clearCopyright() {
        // GONE rather than INVISIBLE, so a missing caption takes no space in the card.
        binding.overviewCarouselImageCopyright.visibility = View.GONE
    }

    override fun loadImage(image: Image, onDominantColour: (Int) -> Unit) {
        binding.overviewCarouselImage.loadImage(
            image,
            OverviewBackgroundColourListener(onDominantColour)
        )
    }

    override fun showCopyright(copyRight: String) {
        binding.overviewCarouselImageCopyright.apply {
            text = copyRight
            visibility = View.VISIBLE
        }
    }

    override fun setAltText(altText: String?) {
        binding.overviewCarouselImage.contentDescription = altText
    }
}
