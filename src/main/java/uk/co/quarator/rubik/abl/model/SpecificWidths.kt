package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

/**
 * [widthToken] in the address is replaced by one of [widths].
 */
@Keep
data class SpecificWidths(val widthToken: String, val widths: List<Int>) : ImageSizingMethod
