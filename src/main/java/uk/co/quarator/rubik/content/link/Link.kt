package uk.co.quarator.rubik.content.link

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a tap leads, with the trackers to fire when it is followed.
 */
@Parcelize
data class Link(
    val destination: Destination,
    val payloads: List<Tracker>
) : Parcelable
