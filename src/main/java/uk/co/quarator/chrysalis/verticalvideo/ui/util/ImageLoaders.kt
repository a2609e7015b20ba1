/*
 * Loads an image URL into an ImageView once the view has a width, using a placeholder drawable
 * while loading. If the view has no width yet, the call is repeated from a one-shot layout
 * listener. If the drawable cannot be resolved, a black colour state is used instead.
 */
package uk.co.quarator.chrysalis.verticalvideo.ui.util

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import uk.co.quarator.chrysalis.verticalvideo.R
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.imageloader.util.ColorResLoadState

internal fun ImageView.loadImage(
    imageUrl: String,
    imageLoader: ImageLoader?
) {
    if (width == 0) {
        // width is not available so view has not been drawn yet, so add a listener to call again
        val onLayoutChangeListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener is removed before retrying so it fires only once; otherwise every
                // later layout pass would start another load.
                v.removeOnLayoutChangeListener(this)
                // This re-enters with the same arguments, and if the width is still zero it
                // installs a fresh listener and waits again.
                this@loadImage.loadImage(imageUrl, imageLoader)
            }
        }
        addOnLayoutChangeListener(onLayoutChangeListener)
    } else {
        val placeholder = ContextCompat.getDrawable(context, R.drawable.ic_bbc_svg_spaced_vv)

        // getDrawable may return null, in which case state stays null and the black
        // ColorResLoadState below is passed instead.
        val state = placeholder?.let {
            DrawableLoadedState(
                placeholder = placeholder,
                thumbnailUrl = null
            )
        }

        // With a null imageLoader nothing is loaded.
        imageLoader?.loadImage(
            this,
            imageUrl,
            state ?: ColorResLoadState(
                context,
                android.R.color.black,
                null
            )
        )
    }
}
