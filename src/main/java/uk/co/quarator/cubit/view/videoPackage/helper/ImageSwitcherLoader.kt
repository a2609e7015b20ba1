package uk.co.quarator.cubit.view.videoPackage.helper

import android.widget.ImageView
import androidx.annotation.AnimRes

/**
 * Loads the image at [url] into [imageView] and plays the animation [animation] on it once it is
 * shown.
 */
interface ImageSwitcherLoader {
    fun loadImage(@AnimRes animation: Int, imageView: ImageView, url: String)
}
