package uk.co.quarator.rubik.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The media a promo leads to; duration in milliseconds and its label are absent when unknown.
 */
@Parcelize
data class MediaType(
    val avType: AVType,
    val duration: Long? = null,
    val durationLabel: String? = null
) : Parcelable
