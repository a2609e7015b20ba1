package uk.co.quarator.rubik.plugin.util.image

import android.util.DisplayMetrics

/**
 * Rewrites the size placeholder of one kind of image address.
 */
interface ImageUrlTransformer {
    /**
     * True when [url] holds this transformer's placeholder.
     */
    fun supports(url: String): Boolean

    fun transform(url: String): String
}

/**
 * The smallest supported width that is at least [width], else the largest supported one; [width]
 * itself when no widths are given.
 */
internal fun findBestFitWidth(width: Int, supportedWidths: List<Int>?): Int {
    if (supportedWidths.isNullOrEmpty()) return width
    return supportedWidths.filter { it >= width }.minOrNull() ?: supportedWidths.max()
}

/**
 * The density bucket of a screen density in dpi, as asset addresses name it ("hdpi", "xxhdpi" ...).
 */
internal fun asDimension(density: Int): String = when {
    density <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
    density <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
    density <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
    density <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
    else -> "xxxhdpi"
}
