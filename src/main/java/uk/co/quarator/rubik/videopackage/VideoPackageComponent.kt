/*
 * Shows one video package as a full-width card. Text goes through a presenter to a private view
 * adapter that writes into the inflated binding. Image URLs go to a transition handler that drives
 * two image views. render must run before setImageLoader, because setImageLoader builds URLs from
 * the holders that render stores. Image cycling starts when the view is attached and stops when it
 * is detached.
 */
package uk.co.quarator.rubik.videopackage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.Px
import uk.co.quarator.rubik.imageloader.ImageSwitcherLoader
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.plugin.util.applyTheme
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.videopackage.databinding.RubikItemVideoPackagePromoCardBinding

class VideoPackageComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.videoPackageLayoutStyle
) : FrameLayout(context, attrs, defStyleAttr),
    Component<VideoPackageCellViewModel> {

    @Px
    var imageViewSize = 0

    /**
     * The layout is inflated from this themed context, so its views pick up the video package
     * style.
     */
    private val themedContext =
        context.applyTheme(R.style.RubikTheme_VideoPackage)
    private val binding: RubikItemVideoPackagePromoCardBinding =
        RubikItemVideoPackagePromoCardBinding.inflate(
            LayoutInflater.from(
                themedContext
            ),
            this,
            true
        )
    private val cellView: VideoPackageCellView =
        BindingCellView(binding)
    private val presenter: VideoPackageCellPresenter = VideoPackageCellPresenter(cellView)
    private var imageHolders: List<ImageHolder>? = null

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Computed once at construction from the screen width. It is a public var, so a caller can
        // change it before calling setImageLoader, which reads it.
        imageViewSize = computeImageViewSize(binding.root.context)
    }

    /**
     * Returns 44 percent of the display width in pixels, or the 350 px default when the context is
     * null.
     */
    private fun computeImageViewSize(context: Context?): Int {
        val rubikItemVideoPackagePercent = RUBIK_ITEM_VIDEO_PACKAGE_PERCENT
        return context?.let {
            // Multiplying before dividing keeps the integer result from truncating. On a 1080 px
            // wide screen, 44 * 1080 = 47520, and 47520 / 100 = 475 px.
            with(context.resources.displayMetrics) { rubikItemVideoPackagePercent.times(this.widthPixels).div(100) }
        } ?: RUBIK_ITEM_VIDEO_PACKAGE_DEFAULT_SIZE
    }

    /**
     * Stays null until setImageLoader runs after a render.
     */
    private var imageTransitionHandler: ImageTransitionHandler? = null
    /**
     * Each call stops the previous handler and replaces it; the new one starts at once if the view
     * is attached.
     */
    private fun createImageTransitionHandler(imageLoader: ImageSwitcherLoader, urls: List<String>) {
        imageTransitionHandler?.stop()
        imageTransitionHandler = ImageTransitionHandler(
            primaryImageView = binding.videoPackageImage,
            secondaryImageView = binding.videoPackageImage2,
            imageLoader = imageLoader,
            urls = urls
        )
        // A detached view defers the start to onAttachedToWindow.
        if (isAttachedToWindow) {
            imageTransitionHandler?.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cycling starts on attach, or at once for a handler created while the view is attached.
        imageTransitionHandler?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The handler is kept, so a later re-attach restarts it.
        imageTransitionHandler?.stop()
    }

    fun setImageLoader(imageLoader: ImageSwitcherLoader) {
        // Does nothing until render has stored holders. URLs are sized to the current
        // imageViewSize.
        imageHolders?.map { it.getImageUri(imageViewSize) }?.let { urls ->
            createImageTransitionHandler(imageLoader, urls)
        }
    }

    override fun render(model: VideoPackageCellViewModel) {
        // Stored for setImageLoader, which may run later.
        imageHolders = model.imageHolders
        presenter.render(model)
    }

    /**
     * Adapts the presenter's view calls to the inflated binding.
     */
    private class BindingCellView(private val binding: RubikItemVideoPackagePromoCardBinding) :
        VideoPackageCellView {
        override fun setCountText(count: Int) {
            binding.videoPackageCount.text = binding.root.context.getString(R.string.rubik_videos_of_the_count, count)
        }

        override fun setInfoText(lastUpdated: LastUpdated) {
            // The timestamp is measured against the system clock.
            val resultText = lastUpdated.toTimestamp(CurrentTime.System)
            if (resultText.isNullOrEmpty()) {
                // GONE rather than INVISIBLE, so an empty timestamp takes no space in the card.
                binding.videoPackageInfo.visibility = View.GONE
            } else {
                binding.videoPackageInfo.text = resultText
                binding.videoPackageInfo.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Pixel size used only when no context is available.
         */
        @Px
        private const val RUBIK_ITEM_VIDEO_PACKAGE_DEFAULT_SIZE = 350

        @Keep
        private const val RUBIK_ITEM_VIDEO_PACKAGE_PERCENT = 44
    }
}
