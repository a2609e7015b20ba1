/*
 * A MaterialCardView that renders EmphasisedPromoCardViewModel through
 * EmphasisedPromoCardPresenter. render hands the model to the presenter, which calls back the
 * EmphasisedPromoCardView methods here to set or hide each part. The view owns its binding and a
 * GlideImageLoader. Images wait for the image view's layout so that the url can be sized to its
 * real width.
 */
package uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.view.doOnLayout
import com.google.android.material.card.MaterialCardView
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.EmphasisedStoryPromoBinding
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate.EmphasisedPromoCardPresenter
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate.EmphasisedPromoCardView
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.EmphasisedImageSizingMethod
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.EmphasisedPromoCardViewModel
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.Image
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.util.StaticImageSizeApplier
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.imageloader.util.DrawableLoadState
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.plugin.util.setTextIfNot
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * The emphasised promo card of the top stories carousels: the image above the title, the time
 * since the story was updated, a live or ranked badge and a media badge. A read story's title is
 * drawn faded.
 */
class EmphasisedPromoCardComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr), Component<EmphasisedPromoCardViewModel>, EmphasisedPromoCardView {

    /**
     * Assigned in init, once the layout has been inflated into this card.
     */
    private val binding: EmphasisedStoryPromoBinding
    private val imageLoader: ImageLoader = GlideImageLoader(context)
    /**
     * Initialisers run in order, so binding is still unassigned while this presenter is built. The
     * presenter is handed this view and the system clock.
     */
    private val presenter = EmphasisedPromoCardPresenter(CurrentTime.System, this)

    init {
        // The layout is inflated as children of this card, so bind looks its views up under this.
        View.inflate(context, R.layout.emphasised_story_promo, this)
        binding = EmphasisedStoryPromoBinding.bind(this)
    }

    override fun render(model: EmphasisedPromoCardViewModel) = presenter.bind(model)

    override fun setTitle(title: String) = binding.titleText.setTextIfNot(title)

    override fun setRead(isRead: Boolean) {
        // A read title is drawn at 0.6 alpha, and an unread one is reset to full opacity instead
        // of keeping the previous value.
        binding.titleText.alpha = if (isRead) READ_ALPHA else 1f
    }

    override fun setTimeAgo(timeAgo: String) = binding.dateAgoText.setTextIfNot(timeAgo)

    /** The url is sized for the image's width once it is laid out. */
    override fun setImage(image: Image, imageSizingMethod: EmphasisedImageSizingMethod) = binding.emphasizedCardImage.doOnLayout {
        // doOnLayout runs at once if the view is already laid out, or else after its next layout,
        // so the width used here is the drawn width. The screen density is passed in as well.
        val url = StaticImageSizeApplier.transform(image.url, it.width, imageSizingMethod, resources.displayMetrics.densityDpi)
        // A transparent placeholder shows until the image loads, and circular picks the crop.
        imageLoader.loadImage(binding.emphasizedCardImage, url, DrawableLoadState(ColorDrawable(Color.TRANSPARENT)), ImageLoader.Crop.from(image.circular))
    }

    override fun showLiveBadge(title: String) = with(binding.emphasizedCardLiveBadge) {
        show()
        setTextIfNot(title)
    }

    override fun hideLiveBadge() = binding.emphasizedCardLiveBadge.hide()

    override fun showOrderedBadge(text: String) = with(binding.contentCardOrderedBadge) {
        show()
        setTextIfNot(text)
    }

    override fun hideOrderedBadge() = binding.contentCardOrderedBadge.hide()

    override fun showBottomBadge() {
        binding.contentCardBadge.show()
        binding.contentCardBadgeIcon.show()
        binding.contentCardBadgeText.show()
    }

    override fun hideBottomBadge() {
        binding.contentCardBadge.hide()
        binding.contentCardBadgeIcon.hide()
        binding.contentCardBadgeText.hide()
    }

    /**
     * Only sets the text; visibility comes from showBottomBadge() and hideBottomBadgeText.
     */
    override fun showBottomBadge(text: String) = binding.contentCardBadgeText.setTextIfNot(text)

    /**
     * Hides just the text and leaves the badge and its icon shown.
     */
    override fun hideBottomBadgeText() = binding.contentCardBadgeText.hide()

    override fun setBottomBadgeIcon(icon: Int) = binding.contentCardBadgeIcon.setImageResource(icon)

    override fun setAudioContentDescription(title: String, duration: String) {
        // The format arguments go duration first, then title, and the result replaces the whole
        // card's description.
        contentDescription = context.getString(R.string.audio_card_content_description, duration, title)
    }

    override fun setVideoContentDescription(title: String, duration: String) {
        contentDescription = context.getString(R.string.video_card_content_description, duration, title)
    }

    private companion object {
        const val READ_ALPHA = 0.6f
    }
}
