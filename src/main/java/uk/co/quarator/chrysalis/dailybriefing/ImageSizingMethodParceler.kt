/*
 * Lets Parcelize read and write ImageSizingMethod values by delegating to the Parcel extensions,
 * which tag each value with its class name.
 */
package uk.co.quarator.chrysalis.dailybriefing

import android.os.Parcel
import kotlinx.parcelize.Parceler
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod

object ImageSizingMethodParceler : Parceler<ImageSizingMethod> {
    override fun create(parcel: Parcel) = parcel.readImageSizingMethod()
    override fun ImageSizingMethod.write(parcel: Parcel, flags: Int) {
        parcel.writeImageSizingMethod(this@write)
    }
}
