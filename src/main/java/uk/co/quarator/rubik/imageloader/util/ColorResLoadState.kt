/*
 * Supplies a load state whose placeholder is a solid color taken from a color resource, with an
 * optional thumbnail URL.
 */
package uk.co.quarator.rubik.imageloader.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import uk.co.quarator.rubik.imageloader.ImageLoader

class ColorResLoadState(
    context: Context,
    @ColorRes val colorRes: Int,
    override val thumbnailUrl: String? = null
) : ImageLoader.LoadState {

    /**
     * The color is resolved on first read, so the lambda keeps the context until then.
     */
    override val placeholder: ColorDrawable by lazy {
        ColorDrawable(ContextCompat.getColor(context, colorRes))
    }
}
