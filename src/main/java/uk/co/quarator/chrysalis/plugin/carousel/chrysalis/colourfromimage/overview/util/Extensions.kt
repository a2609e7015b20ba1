/*
 * Loads an image through Glide at a URL sized to the ImageView's width, with a smaller
 * placeholder, and extracts a dark muted colour from a bitmap with Palette. Loading waits for
 * layout when the view has no width yet, because the width picks the URL.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.items.Image
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.DrawableLoadState
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.util.image.transform

fun ImageView.loadImage(image: Image, listener: RequestListener<Drawable>) {
    if (width == 0) {
        // The width picks the image size, so wait until the view has been laid out.
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                // Removed first so it fires once; the recursive call loads if the view now has a
                // width, or waits for another layout.
                view.removeOnLayoutChangeListener(this)
                loadImage(image, listener)
            }
        })
    } else {
        val url = image.url.transform(
            width,
            image.sizingMethod
        )
        // The placeholder uses a fixed width of 100 with the same sizing method, so it stays small
        // whatever the view's width.
        val placeholderUrl = image.url.transform(
            100,
            image.sizingMethod
        )
        // If the drawable is not found, loader is null and Glide gets a null placeholder.
        val loader: ImageLoader.LoadState? =
            ContextCompat.getDrawable(context, R.drawable.ic_bbc_svg_spaced_ao)?.let {
                DrawableLoadState(it, placeholderUrl)
            }
        Glide.with(context)
            .load(url)
            .placeholder(loader?.placeholder)
            .listener(listener)
            .fitCenter()
            .into(this@loadImage)
    }
}

fun Bitmap.dominantColour(onFetched: (Int) -> Unit) {
    // Palette generates asynchronously; onFetched runs only when a dark muted swatch exists,
    // otherwise it is never called.
    Palette.from(this)
        .generate { palette ->
            handlePalette(
                onFetched,
                palette
            )
        }
}

private fun handlePalette(
    onFetched: (Int) -> Unit,
    palette: Palette?
) {
    palette?.getSwatchForTarget(Target.DARK_MUTED)?.let { mutedSwatch ->
        onFetched(mutedSwatch.rgb)
    }
}
