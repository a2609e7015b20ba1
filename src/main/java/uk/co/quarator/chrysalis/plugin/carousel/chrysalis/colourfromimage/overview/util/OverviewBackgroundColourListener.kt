/*
 * Glide listener that, when a load yields a BitmapDrawable, asks for the bitmap's dark muted
 * colour and passes it to onDominantColour; failures are only logged.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.util

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

internal class OverviewBackgroundColourListener(private val onDominantColour: (Int) -> Unit) :
    RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {

        (resource as? BitmapDrawable)?.bitmap
            ?.apply {
                dominantColour { onDominantColour.invoke(it) }
            } ?: return false

        // Returning false here and in the non-bitmap branch lets Glide put the resource into the
        // target itself.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        Timber.e("Error getting image colour: ${e?.message}")
        return false
    }
}
