package uk.co.quarator.cubit.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Loads images into views, and preloads the images of the items of a list of [T] while it scrolls.
 */
interface ImageLoader<T> {

    interface LoadState {
        val placeholder: Drawable
        /**
         * When null, no thumbnail is requested before the image.
         */
        val thumbnailUrl: String?
    }

    /**
     * Shows the state's placeholder (and thumbnail) until the image at [url] is in [target]. With
     * [allowRecycling] false the view keeps the image when its view holder is recycled.
     */
    fun loadImage(
        target: ImageView,
        url: String,
        state: LoadState,
        shouldBeCircular: Boolean = false,
        allowRecycling: Boolean = true
    )

    /**
     * A listener that preloads the images of the items given to [setItems] ahead of the scroll;
     * null when this loader does not preload.
     */
    fun preloadOnScrollListener(): RecyclerView.OnScrollListener?

    fun setItems(items: List<T>)
}
