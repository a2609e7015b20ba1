package uk.co.quarator.rubik.content.badge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A label shown on a promo card, e.g. the running time of its video.
 */
interface Badge : Parcelable

/** Durations are in seconds and may be absent. */
@Parcelize
data class VideoBadge(val brand: String, val duration: Long? = null) : Badge

@Parcelize
data class AudioBadge(val brand: String, val duration: Long? = null) : Badge

@Parcelize
data class LiveBadge(val brand: String, val text: String) : Badge

/** The position of the card in a ranked list, e.g. "1". */
@Parcelize
data class OrderedBadge(val brand: String, val text: String) : Badge

@Parcelize
data class GalleryBadge(val brand: String, val text: String) : Badge

/** A badge this app does not know; nothing is shown for it. */
@Parcelize
object UnsupportedBadge : Badge
