package uk.co.quarator.rubik.plugin.ui

import androidx.annotation.DimenRes

/**
 * Gives the size in pixels of a dimension resource.
 */
interface DimensionResolver {
    fun resolve(@DimenRes dimenResId: Int): Int
}
