/*
 * Load state with a supplied placeholder drawable and an optional thumbnail URL.
 */
package uk.co.quarator.rubik.imageloader.util

import android.graphics.drawable.Drawable
import uk.co.quarator.rubik.imageloader.ImageLoader

data class DrawableLoadState(
    override val placeholder: Drawable,
    override val thumbnailUrl: String? = null
) : ImageLoader.LoadState
