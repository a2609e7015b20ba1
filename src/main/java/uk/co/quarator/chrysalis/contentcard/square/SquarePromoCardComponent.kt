/*
 * Shows a square promo card: a Material card view that loads its layout, styles its text from
 * theme attributes and passes each model to a presenter, which drives a private view class that
 * holds the view bindings. The constructor must run in order: load the layout, bind it, build the
 * view and the presenter, then apply text appearances. After that, render calls go from the
 * component to the presenter and then to the view. To change the title style for read state, the
 * view reads the same styleable again with the constructor's attrs and defStyleAttr.
 */
package uk.co.quarator.chrysalis.contentcard.square

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import com.google.android.material.card.MaterialCardView
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.SquarePromoCardBinding
import uk.co.quarator.chrysalis.plugin.cell.model.Image
import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge
import uk.co.quarator.chrysalis.plugin.cell.utils.loadImage
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.plugin.util.setTextIfNot

class SquarePromoCardComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squarePromoCardTheme
) : MaterialCardView(context, attrs, defStyleAttr), Component<SquarePromoCardViewModel> {

    private val binding: SquarePromoCardBinding
    private val view: SquarePromoCardViewImpl
    private val presenter: SquarePromoCardPresenter
    private val imageLoader: GlideImageLoader

    init {
        // The layout must be added before the bind call below, because binding looks up child
        // views inside this card.
        View.inflate(context, R.layout.square_promo_card, this)
        imageLoader = GlideImageLoader(context)
        binding = SquarePromoCardBinding.bind(this)
        // The view keeps attrs and defStyleAttr so that setReadState can read the styled
        // attributes again later.
        view = SquarePromoCardViewImpl(binding, imageLoader, resources, attrs, defStyleAttr)
        presenter = SquarePromoCardPresenter(view)

        // Values come from the XML attrs first, then from the theme attribute in defStyleAttr,
        // then from DefaultSquarePromoCardStyle.
        val attributes =
            context.theme.obtainStyledAttributes(
                attrs, R.styleable.SquarePromoCardLayout, defStyleAttr, R.style.DefaultSquarePromoCardStyle
            )

        // Each call passes a styleable index and a fallback style. The title falls back to
        // SquarePromoCardTitleAppearance and the other three fall back to the platform
        // TextAppearance.
        with(binding) {
            title.setTextAppearance(
                attributes,
                R.styleable.SquarePromoCardLayout_squareCardTitleTextAppearance,
                R.style.SquarePromoCardTitleAppearance
            )
            timeStamp.setTextAppearance(
                attributes,
                R.styleable.SquarePromoCardLayout_squareTimestampTextAppearance,
                android.R.style.TextAppearance
            )
            breakingBadge.breakingText.setTextAppearance(
                attributes,
                R.styleable.SquarePromoCardLayout_squareCardBreakingBadgeTextAppearance,
                android.R.style.TextAppearance
            )
            livePulseBadge.liveTitle.setTextAppearance(
                attributes,
                R.styleable.SquarePromoCardLayout_squareCardLiveBadgeTextAppearance,
                android.R.style.TextAppearance
            )
        }
        // The TypedArray is recycled only after all four reads above, and it is not used again.
        // setReadState gets a fresh one.
        attributes.recycle()
    }

    // Measures with the width for both dimensions so the card stays square.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is ignored. For example, an exact width of 300px gives an exact height
        // of 300px too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun render(model: SquarePromoCardViewModel) = presenter.render(model)
}

/**
 * Turns each presenter call into direct changes on the bound child views and the image loader.
 */
private class SquarePromoCardViewImpl(
    private val binding: SquarePromoCardBinding,
    private val imageLoader: ImageLoader,
    private val resources: Resources,
    private val attrs: AttributeSet?,
    private val defStyleAttr: Int
) : SquarePromoCardView {

    /**
     * Uses the same styleable, default attribute and default style as the constructor, so both
     * places resolve the same values.
     */
    private fun obtainArray(theme: Resources.Theme, attrs: AttributeSet?, defStyleAttr: Int): TypedArray {
        return theme.obtainStyledAttributes(
            attrs, R.styleable.SquarePromoCardLayout, defStyleAttr, R.style.DefaultSquarePromoCardStyle
        )
    }

    /**
     * Each call gets a new TypedArray and recycles it before returning, so none is kept between
     * calls.
     */
    override fun setReadState(isRead: Boolean) {
        with(binding.root.context.theme) {
            val attributes = obtainArray(this, attrs, defStyleAttr)

            // Read and unread use different attribute indices but the same fallback style.
            if (isRead) {
                binding.title.setTextAppearance(
                    attributes,
                    R.styleable.SquarePromoCardLayout_squareCardTitleTextAppearanceReadState,
                    R.style.SquarePromoCardTitleAppearance
                )
            } else {
                binding.title.setTextAppearance(
                    attributes,
                    R.styleable.SquarePromoCardLayout_squareCardTitleTextAppearance,
                    R.style.SquarePromoCardTitleAppearance
                )
            }
            attributes.recycle()
        }
    }

    override fun setAudioContentDescription(title: String, duration: String) {
        // The format receives the duration first and the title second.
        binding.root.contentDescription =
            resources.getString(R.string.audio_card_content_description, duration, title)
    }

    override fun setVideoContentDescription(title: String, duration: String) {
        binding.root.contentDescription =
            resources.getString(R.string.video_card_content_description, duration, title)
    }

    override fun setTitle(title: String) {
        binding.title.text = title
    }

    override fun setImage(image: Image, imageSizingMethod: ImageSizingMethod) {
        // The same image and sizing method are loaded into both the main image view and the flip
        // view.
        binding.squarePromoCardImage.loadImage(image, imageSizingMethod, imageLoader)
        binding.squarePromoCardFlip.loadImage(image, imageSizingMethod, imageLoader)
    }

    override fun showLiveBadge(text: String) = with(binding.livePulseBadge) {
        livePulseBadgeCard.show()
        liveTitle.text = text
    }

    override fun showBreakingBadge(text: String) = with(binding.breakingBadge) {
        breakingBadgeCard.show()
        breakingText.text = text
    }

    override fun hideLiveBadge() {
        binding.livePulseBadge.livePulseBadgeCard.hide()
    }

    override fun hideBreakingBadge() {
        binding.breakingBadge.breakingBadgeCard.hide()
    }

    override fun setTimeStamp(timeStamp: String) = with(binding.timeStamp) {
        show()
        text = timeStamp
    }

    override fun hideTimeStamp() {
        binding.timeStamp.hide()
    }

    /**
     * The group is shown before its icon and text are set.
     */
    override fun showMediaBadge(mediaBadge: MediaBadge) = with(binding) {
        mediaBadgeGroup.show()
        mediaBadgeIcon.setImageResource(mediaBadge.iconResId)
        // Null badge text becomes an empty string before it is passed on.
        mediaBadgeText.setTextIfNot(mediaBadge.text.orEmpty())
    }

    override fun hideMediaBadge() {
        binding.mediaBadgeGroup.hide()
    }
}
