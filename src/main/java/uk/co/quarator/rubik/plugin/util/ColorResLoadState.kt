package uk.co.quarator.rubik.plugin.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import uk.co.quarator.cubit.adapter.ImageLoader

/**
 * Simple placeholder support for color res. Background from [context] with [colorRes] converted to
 * a color.
 */
class ColorResLoadState(
        context: Context,
        @ColorRes val colorRes: Int,
        override val thumbnailUrl: String? = null
) : ImageLoader.LoadState {

    /**
     * The colour is resolved on first access only, and that one drawable is reused afterwards.
     */
    override val placeholder : ColorDrawable by lazy {
        ColorDrawable(ContextCompat.getColor(context, colorRes))
    }
}
