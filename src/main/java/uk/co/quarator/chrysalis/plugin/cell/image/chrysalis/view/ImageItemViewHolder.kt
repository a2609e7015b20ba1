/*
 * Recycler view holder for an image cell that acts as the view for its presenter: bind applies
 * themed text appearances, then the presenter pushes model fields back through the view methods.
 * loadImage first makes the image's constraint ratio match the model, then starts a Glide request
 * once the image view has a settled size. That request uses a URL transformed for that width, a
 * placeholder from the load state and an optional low-size thumbnail. Each load attaches a fresh
 * caption colour listener, which recolours the caption after the image arrives.
 */
package uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.util.ViewPreloadSizeProvider
import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.R
import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.databinding.ImageItemLayoutBinding
import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.model.DrawableLoadState
import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.model.ImageCellViewModel
import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.util.CaptionColourListener
import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.util.getImageLayoutAttrs
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.imageloader.model.Thumbnail
import uk.co.quarator.rubik.imageloader.util.ColorResLoadState
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.plugin.util.image.transform

class ImageItemViewHolder(
    private val binding: ImageItemLayoutBinding,
    private val navigator: Navigator
) : RecyclerView.ViewHolder(binding.root), ImageItemView {

    private val presenter: ImageItemPresenter = ImageItemPresenter(this)
    private var preloadSizeProvider: ViewPreloadSizeProvider<Diffable> = ViewPreloadSizeProvider()
    /**
     * Shared settings for thumbnail requests only: cached source data, fit-centre, crossfade, and
     * a square override of IMAGE_RESIZE_WIDTH.
     */
    private val requestBuilder =
        Glide.with(binding.root.context)
            .asDrawable()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .fitCenter()
            .override(IMAGE_RESIZE_WIDTH)
            .transition(DrawableTransitionOptions.withCrossFade())

    private val imageView: ImageView
        get() = binding.imageItem

    /**
     * Assumes the image view sits directly in a ConstraintLayout; any other parent makes the cast
     * throw.
     */
    private fun getDimensionRatio(imageView: ImageView): String {
        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        return layoutParams.dimensionRatio
    }

    private fun loadImageInto(
        imageView: ImageView,
        url: String,
        sizingMethod: ImageSizingMethod,
        requestListener: CaptionColourListener<Drawable>
    ) {
        // Uses the current laid-out width, which is why loadImage waits for layout before calling
        // this.
        val imageUrl = transform(url, imageView.width, sizingMethod)
        val loadState: ImageLoader.LoadState = createLoadState(imageView.context, imageUrl)

        buildRequest(
            imageView,
            imageUrl,
            loadState.placeholder,
            requestListener
        ).also { request ->
            loadState.thumbnailUrl?.let {
                // When the load state offers a thumbnail URL, the small request is shown until the
                // full image arrives.
                val thumbnail = requestBuilder.load(Thumbnail(it))
                request.thumbnail(thumbnail)
            }
        }.into(imageView)

        // Hands this view to the size provider so its measured size can be read.
        preloadSizeProvider.setView(imageView)
    }

    /**
     * Uses the vector placeholder when the resource resolves; if it is null, a transparent colour
     * load state is used for the same URL.
     */
    private fun createLoadState(context: Context, imageUrl: String): ImageLoader.LoadState =
        ContextCompat
            .getDrawable(context, R.drawable.ic_bbc_svg_spaced)
            ?.let { DrawableLoadState(it, imageUrl) }
            ?: ColorResLoadState(context, android.R.color.transparent, imageUrl)

    private fun buildRequest(
        imageView: ImageView,
        url: String,
        placeholder: Drawable,
        requestListener: CaptionColourListener<Drawable>
    ): RequestBuilder<Drawable> = Glide
        .with(imageView.context)
        .load(url)
        .placeholder(placeholder)
        .listener(requestListener)
        .fitCenter()

    /**
     * Clones the root's current constraints, changes only the image's ratio and writes them back,
     * so the other constraints are kept.
     */
    private fun applyDimensionRatio(root: ConstraintLayout, dimensionRatio: String) {
        ConstraintSet().apply {
            clone(root)
            setDimensionRatio(R.id.image_item, dimensionRatio)
            applyTo(root)
        }
    }

    /**
     * Text appearances are reapplied on every bind from the theme's image layout attributes, with
     * the default styles as fallback, before the presenter fills in content.
     */
    fun bind(image: ImageCellViewModel) {
        val context = itemView.context
        with(context.getImageLayoutAttrs()) {
            setTextAppearance(
                view = binding.imageItemCaption,
                attrs = this,
                appearanceStyle = R.styleable.ChrysalisImageLayout_imageCaptionTextAppearance,
                default = R.style.DefaultCaptionTextAppearance
            )
            setTextAppearance(
                view = binding.imageItemBadge,
                attrs = this,
                appearanceStyle = R.styleable.ChrysalisImageLayout_badgeCaptionTextAppearance,
                default = R.style.DefaultBadgeTextAppearance
            )
        }
        presenter.bind(image)
    }

    override fun hideCaption() {
        binding.imageItemCaption.visibility = View.GONE
    }

    override fun loadImage(url: String, sizingMethod: ImageSizingMethod, dimensionRatio: String) {
        val imageView = imageView
        // Example: the layout holds "1:1" and the model asks for "16:9", so the constraints are
        // rewritten and a relayout follows; equal strings skip the rewrite.
        if (dimensionRatio != getDimensionRatio(imageView)) {
            applyDimensionRatio(root = binding.root, dimensionRatio)
        }
        // If the image view has a laid out size, we can load immediately.
        // Otherwise, wait until the next layout change.
        if (imageView.isLaidOut && !imageView.isLayoutRequested) {
            loadImageInto(
                imageView = imageView,
                url = url,
                sizingMethod = sizingMethod,
                requestListener = CaptionColourListener(
                    context = imageView.context,
                    caption = binding.imageItemCaption
                )
            )
        } else {
            // Runs once the pending layout completes, so the URL transform sees the final width.
            imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the load happens only once, not on every later layout
                    // change.
                    view.removeOnLayoutChangeListener(this)
                    loadImageInto(
                        imageView = imageView,
                        url = url,
                        sizingMethod = sizingMethod,
                        requestListener = CaptionColourListener(
                            context = imageView.context,
                            caption = binding.imageItemCaption
                        )
                    )
                }
            })
        }
    }

    override fun setAltText(altText: String?) {
        imageView.contentDescription = altText
    }

    override fun setBadgeText(badgeText: String) {
        binding.imageItemBadge.text = badgeText
    }

    override fun setBadgeVisibility(visibility: Int) {
        binding.imageItemBadge.visibility = visibility
    }

    override fun setCaptionText(text: String?) {
        binding.imageItemCaption.text = text
    }

    /**
     * Only the image view is clickable; setting it again replaces the earlier listener.
     */
    override fun setClick(intent: PluginItemEvent.ItemClickEvent) {
        binding.imageItem.setOnClickListener {
            navigator.navigateTo(intent)
        }
    }

    override fun showCaption() {
        binding.imageItemCaption.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Glide's single-value override, giving thumbnails a 100 by 100 target size.
         */
        private const val IMAGE_RESIZE_WIDTH = 100
    }
}
