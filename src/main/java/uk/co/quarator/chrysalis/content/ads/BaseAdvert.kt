/*
 * Declares the shared fields of parcelable advert content: URL, targeting map, secondary ad unit.
 */
package uk.co.quarator.chrysalis.content.ads

import android.os.Parcelable
import uk.co.quarator.rubik.content.Content

sealed class BaseAdvert : Content, Parcelable {
    abstract val contentUrl: String?
    abstract val customTargeting: Map<String, String>
    abstract val secondaryAdUnit: String?
}
