/*
 * Loads full images into views through one Glide request manager, and preloads thumbnails for a
 * scrolling list. setItems replaces the list that the preloader reads. As the list scrolls,
 * RecyclerViewPreloader asks the model provider for the address at each position ahead, and the
 * provider turns an image item into its thumbnail address. loadImage's thumbnails and the preloads
 * are both built by thumbnailRequest, so they share cache strategy and size.
 */
package uk.co.quarator.cubit.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.util.FixedPreloadSizeProvider
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.cubit.adapter.image.ImageItem

/**
 * Glide loader for lists of [Diffable]s: thumbnails and preloads are [thumbnailWidth] wide. The
 * thumbnails of the list's image items are preloaded ahead of the scroll. It never clears
 * a view's image itself, so a view keeps its image whether or not recycling is allowed.
 */
class DiffableImageLoader(
    context: Context,
    private val thumbnailWidth: Int
) : ImageLoader<Diffable> {

    private val requestManager: RequestManager = Glide.with(context)
    /**
     * The preloader reads this on each scroll. It starts empty, so nothing is preloaded until
     * setItems is called.
     */
    private var items: List<Diffable> = emptyList()
    private val modelProvider = object : ListPreloader.PreloadModelProvider<String> {
        // Gives one address or none per position. A position past the end, a non-image item or an
        // item with no thumbnail gives an empty list.
        override fun getPreloadItems(position: Int): List<String> =
            listOfNotNull(items.getOrNull(position)?.let(::preloadUrl))

        override fun getPreloadRequestBuilder(item: String): RequestBuilder<*> =
            thumbnailRequest(item)
    }
    /**
     * Looks PRELOAD_LENGTH (7) items ahead, and each preload is sized thumbnailWidth by
     * thumbnailWidth.
     */
    private val scrollListener: RecyclerView.OnScrollListener = RecyclerViewPreloader(
        requestManager,
        modelProvider,
        FixedPreloadSizeProvider(thumbnailWidth, thumbnailWidth),
        PRELOAD_LENGTH
    )

    override fun loadImage(
        target: ImageView,
        url: String,
        state: ImageLoader.LoadState,
        shouldBeCircular: Boolean,
        allowRecycling: Boolean
    ) {
        // fitCenter scales the image to fit inside the view and keeps its ratio. The placeholder
        // shows until the thumbnail or the image arrives.
        var request = requestManager.load(url).placeholder(state.placeholder).fitCenter()
        state.thumbnailUrl?.let { request = request.thumbnail(thumbnailRequest(it)) }
        if (shouldBeCircular) {
            request = request.apply(RequestOptions.bitmapTransform(CircleCrop()))
        }
        request.into(target)
    }

    override fun preloadOnScrollListener(): RecyclerView.OnScrollListener = scrollListener

    override fun setItems(items: List<Diffable>) {
        this.items = items
    }

    /**
     * Only image items are preloaded. Their thumbnail address comes from the item's own image
     * address and may itself be null.
     */
    private fun preloadUrl(item: Diffable): String? =
        (item as? ImageItem<*>)?.let { it.getThumbnailUri(it.image.url) }

    /**
     * DATA keeps the fetched source on disk. override(thumbnailWidth) asks for a square of that
     * size, the same size the preloader requests.
     */
    private fun thumbnailRequest(url: String): RequestBuilder<Drawable> =
        requestManager.asDrawable()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .fitCenter()
            .override(thumbnailWidth)
            .transition(DrawableTransitionOptions.withCrossFade())
            .load(url)

    companion object {
        private const val PRELOAD_LENGTH = 7
    }
}
