/*
 * Recolours an image caption from the colours of the image Glide has just loaded. When a resource
 * is ready and is a bitmap drawable, its palette is generated in the background. The dark-muted
 * swatch, if one exists, becomes the caption background with a fixed text colour; otherwise the
 * caption gets a transparent background and the default caption text colour. The caption's tag
 * holds the model of the latest load, so a palette that finishes after the view was rebound is
 * dropped.
 */
package uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import kotlin.jvm.internal.Ref
import timber.log.Timber
import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.R

class CaptionColourListener<T>(
    private val context: Context,
    private val caption: TextView
) : RequestListener<T> {

    /**
     * Reports success through the ref because it runs inside the palette callback; a null palette
     * or a missing dark-muted swatch leaves the flag false and the caption untouched.
     */
    private fun applyPalette(darkMutedFound: Ref.BooleanRef, palette: Palette?) {
        palette?.getSwatchForTarget(Target.DARK_MUTED)?.let {
            darkMutedFound.element = true
            caption.setBackgroundColor(it.rgb)
            caption.setTextColor(
                ContextCompat.getColor(context, R.color.rubik_bbc_stone_light)
            )
        }
    }

    private fun applyDefaultColours() {
        caption.setBackgroundColor(Color.TRANSPARENT)
        caption.setTextColor(
            ContextCompat.getColor(context, R.color.captionTextColor)
        )
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: com.bumptech.glide.request.target.Target<T>,
        isFirstResource: Boolean
    ): Boolean {
        // Caption colours are left as they were on failure.
        Timber.e("Error getting image colour: ${e?.message}")
        return false // let the target handle the failure
    }

    override fun onResourceReady(
        resource: T,
        model: Any,
        target: com.bumptech.glide.request.target.Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        var darkMutedFound = Ref.BooleanRef()
        // A non-bitmap resource skips the palette and applies the default colours straight away.
        caption.tag = model
        (resource as? BitmapDrawable)?.let { resBitmap ->
            Palette.from(resBitmap.bitmap).generate {
                // A newer load on the same caption replaced the tag, so this result is stale.
                if (caption.tag != model) return@generate
                applyPalette(darkMutedFound, it)
                if (!darkMutedFound.element) {
                    applyDefaultColours()
                }
            }
        } ?: applyDefaultColours()

        return false // also set on target
    }
}
