package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

/**
 * The address is used as it is.
 */
@Keep
object NoWidth : ImageSizingMethod
