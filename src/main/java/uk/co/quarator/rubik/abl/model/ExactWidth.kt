package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

/**
 * [widthToken] in the address is replaced by the width wanted.
 */
@Keep
data class ExactWidth(val widthToken: String) : ImageSizingMethod
