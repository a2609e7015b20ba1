/*
 * Lets Parcelize read and write Tracker values through writeTracker and readTracker, so the type
 * string comes before the payload map.
 */
package uk.co.quarator.chrysalis.dailybriefing

import android.os.Parcel
import kotlinx.parcelize.Parceler
import uk.co.quarator.rubik.content.link.Tracker

object TrackerParceler : Parceler<Tracker> {

    override fun create(parcel: Parcel): Tracker {
        return parcel.readTracker()
    }

    override fun Tracker.write(parcel: Parcel, flags: Int) {
        parcel.writeTracker(this@write)
    }
}
