/*
 * Contract for loading an image URL into an ImageView, with a placeholder, optional thumbnail and
 * crop style.
 */
package uk.co.quarator.rubik.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView

interface ImageLoader {

    interface LoadState {
        val placeholder: Drawable
        val thumbnailUrl: String?
    }

    enum class Crop {
        Circle,
        None;

        companion object {
            /**
             * True gives Circle and false gives None.
             */
            fun from(isCircular: Boolean) = when (isCircular) {
                true -> Circle
                false -> None
            }
        }
    }

    /**
     * Crop defaults to None.
     */
    fun loadImage(imageView: ImageView, url: String, loadState: LoadState, crop: Crop = Crop.None)
}
