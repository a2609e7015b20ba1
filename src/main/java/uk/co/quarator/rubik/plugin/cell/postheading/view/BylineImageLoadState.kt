/*
 * Supplies byline images with no thumbnail URL and a flat light stone colour drawable as the
 * placeholder.
 */
package uk.co.quarator.rubik.plugin.cell.postheading.view

import android.content.Context
import android.graphics.drawable.ColorDrawable

import androidx.core.content.ContextCompat

import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.postheading.R

class BylineImageLoadState(val context: Context) : ImageLoader.LoadState {
    override val thumbnailUrl: String? = null
    /**
     * Resolved from the context on first read, after which the same drawable is returned.
     */
    override val placeholder by lazy {
        ColorDrawable(ContextCompat.getColor(context, R.color.cubit_bbc_stone_light))
    }
}
