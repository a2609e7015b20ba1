/*
 * Extracts the dark muted colour from each bitmap Glide loads and passes it to onDominantColour.
 * onResourceReady starts an asynchronous Palette generation. generatePalette registers a lifecycle
 * observer so that ON_DESTROY cancels the latest running task. deliverDarkMutedColour forwards the
 * colour once one is found.
 */
package uk.co.quarator.chrysalis.gallery.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import timber.log.Timber

class DominantColourListener(
    private val lifecycle: Lifecycle,
    private val onDominantColour: (colour: Int) -> Unit
) : RequestListener<Drawable> {

    /**
     * The observer reads paletteTask only when ON_DESTROY fires, which is after construction, so
     * the later declaration is fine. It is registered only while palette work is running.
     */
    private val destroyObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Cancelling the AsyncTask means its completion callback is skipped, so no colour
                // arrives after destruction.
                paletteTask?.cancel(true)
            }
        }

    private var paletteTask: AsyncTask<Bitmap, Void, Palette>? = null

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: com.bumptech.glide.request.target.Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        Timber.e("Error getting image colour: ${e?.message}")

        // Returning false lets Glide carry on with its normal failure handling.
        return false
    }

    /**
     * Only BitmapDrawable resources are sampled; other drawable types report no colour.
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: com.bumptech.glide.request.target.Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        (resource as? BitmapDrawable)
            ?.bitmap
            ?.let { bitmap ->
                generatePalette(bitmap) { colour ->
                    onDominantColour(colour)
                }
            }

        return false
    }

    private fun generatePalette(bitmap: Bitmap, onFetched: (Int) -> Unit) {
        lifecycle.addObserver(destroyObserver)
        var task: AsyncTask<Bitmap, Void, Palette>? = null
        task = Palette.from(bitmap).generate {
            // The identity check keeps the observer registered when a newer generation has
            // replaced this task, so that newer task can still be cancelled.
            if (paletteTask === task) lifecycle.removeObserver(destroyObserver)
            deliverDarkMutedColour(onFetched, it)
        }
        paletteTask = task
    }

    private fun deliverDarkMutedColour(
        onFetched: (Int) -> Unit,
        palette: Palette?
    ) {
        // Nothing is delivered when the palette is null or has no dark muted swatch.
        palette
            ?.getSwatchForTarget(Target.DARK_MUTED)
            ?.rgb
            ?.let(onFetched)
    }
}
