/*
 * Loads a URL into an ImageView through Glide. A smaller thumbnail request can load alongside the
 * main one. The placeholder is shown only for uncropped images. Every image is fit-centred, and
 * circular crops get a CircleCrop bitmap transform.
 */
package uk.co.quarator.rubik.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

internal class GlideImageLoader(
    context: Context,
    private val thumbnailWidth: Int = 100
) : ImageLoader {

    /**
     * Requests are tied to the given context's lifecycle through Glide.with.
     */
    private val requestManager: RequestManager = Glide.with(context)

    override fun loadImage(imageView: ImageView, url: String, loadState: ImageLoader.LoadState, crop: ImageLoader.Crop) {
        requestManager.load(url)
            .applyIf(loadState.thumbnailUrl != null) {
                // Guarded by the null check, so this is reached only when a thumbnail URL exists.
                thumbnail(buildThumbnailRequest(loadState.thumbnailUrl))
            }
            .applyIf(crop == ImageLoader.Crop.None) {
                // Circle-cropped loads get no placeholder.
                placeholder(loadState.placeholder)
            }
            .fitCenter()
            .applyIf(crop == ImageLoader.Crop.Circle) {
                apply(RequestOptions.bitmapTransform(CircleCrop()))
            }
            .into(imageView)
    }

    private fun buildThumbnailRequest(thumbnailUrl: String?): RequestBuilder<Drawable> {
        // Thumbnails cache only the source data, are sized to thumbnailWidth in both dimensions
        // (100 × 100 by default) and cross-fade in.
        return requestManager.asDrawable()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .fitCenter()
            .override(thumbnailWidth)
            .transition(DrawableTransitionOptions.withCrossFade())
            .load(thumbnailUrl)
    }

    /**
     * Returns the receiver whatever the condition, so the builder chain continues. The block's
     * result is discarded, so it relies on the builder calls changing the receiver itself.
     */
    private fun <T> T.applyIf(value: Boolean, block: T.() -> Unit): T {
        if (value) {
            block(this)
        }
        return this
    }
}
