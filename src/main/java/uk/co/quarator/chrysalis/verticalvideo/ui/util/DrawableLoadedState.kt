/*
 * Holds a placeholder drawable and an optional thumbnail URL as an ImageLoader.LoadState value.
 */
package uk.co.quarator.chrysalis.verticalvideo.ui.util

import android.graphics.drawable.Drawable
import uk.co.quarator.rubik.imageloader.ImageLoader

data class DrawableLoadedState(override val placeholder: Drawable, override val thumbnailUrl: String?) : ImageLoader.LoadState
