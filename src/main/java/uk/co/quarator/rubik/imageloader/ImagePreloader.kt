/*
 * Preloads list images ahead of scrolling with Glide. One shared request builder fixes disk
 * caching, fit-center scaling, the target width and a cross-fade. The scroll listener asks the
 * inner model provider for the item at each position and for a request built from its transformed
 * URL. It preloads up to seven items at a square size of the image width. Callers must keep
 * `items` in step with the adapter and attach `scrollListener` to the RecyclerView.
 */
package uk.co.quarator.rubik.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.util.FixedPreloadSizeProvider
import uk.co.quarator.rubik.imageloader.model.Thumbnail
import uk.co.quarator.rubik.plugin.cell.ImageContainer
import uk.co.quarator.rubik.plugin.util.image.transform

class ImagePreloader(context: Context, private val imageWidth: Int = 100) {

    private val requestManager: RequestManager = Glide.with(context)
    /**
     * Property initializers run in declaration order, so `requestManager` must be declared above
     * this line or `createRequestBuilder` would read it before it is set.
     */
    private val requestBuilder: RequestBuilder<Drawable> = createRequestBuilder()
    private val modelProvider = ModelProvider()

    var items: List<ImageContainer> = emptyList()
    /**
     * Built once at construction, so `modelProvider` must be initialized above it.
     */
    val scrollListener = createScrollListener()

    private fun createRequestBuilder() =
        requestManager
            .asDrawable()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .fitCenter()
            .override(imageWidth)
            .transition(DrawableTransitionOptions.withCrossFade())

    private fun createScrollListener(): RecyclerView.OnScrollListener =
        RecyclerViewPreloader(
            requestManager,
            modelProvider,
            FixedPreloadSizeProvider(imageWidth, imageWidth),
            PRELOAD_LENGTH
        )

    inner class ModelProvider : ListPreloader.PreloadModelProvider<ImageContainer> {

        override fun getPreloadItems(position: Int): List<ImageContainer> {
            // Yields exactly one item per position: with position 3 and five items, the target is
            // 4, which is at most 5, so `subList(3, 4)` returns item 3.
            val targetPosition = position + 1
            return if (items.isNotEmpty() && targetPosition.isWithinItemCount()) {
                items.subList(position, targetPosition)
            } else emptyList()
        }

        // The end index may equal the size because `subList` excludes its end, so the last
        // position (4 of 5) still passes.
        private fun Int.isWithinItemCount() = this <= items.size

        override fun getPreloadRequestBuilder(item: ImageContainer): RequestBuilder<*>? {
            // An item with no URL gives a null builder, so no preload request is made for it.
            val imageUrl = item.imageUrl?.transform(imageWidth, item.sizingMethod)
            return imageUrl?.let { url ->
                requestBuilder.load(Thumbnail(url))
            }
        }
    }

    companion object {
        private const val PRELOAD_LENGTH = 7
    }
}
