package uk.co.quarator.rubik.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.link.Tracker

/**
 * A named event (such as a view of a carousel) and the trackers to fire for it; trackers may be
 * absent.
 */
@Parcelize
data class TrackedEvent(
    val event: String,
    val trackers: List<Tracker>?
) : Parcelable
