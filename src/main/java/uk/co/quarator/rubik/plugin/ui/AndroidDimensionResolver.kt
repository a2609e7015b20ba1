/*
 * Turns a dimension resource into whole pixels with getDimensionPixelOffset, which truncates the
 * scaled value instead of rounding it.
 */
package uk.co.quarator.rubik.plugin.ui

import android.content.res.Resources
import androidx.annotation.DimenRes

internal class AndroidDimensionResolver(private val resources: Resources) : DimensionResolver {
    override fun resolve(@DimenRes dimenResId: Int): Int = resources.getDimensionPixelOffset(dimenResId)
}
