package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

/**
 * The older sizing: a width in the address when [expectsWidth], from [supportedWidths].
 */
@Keep
data class Legacy(
    val expectsWidth: Boolean,
    val supportedWidths: List<Int>? = null
) : ImageSizingMethod
