/*
 * Fixed set of referer values, Parcelable so one can be put into a Bundle or Intent extras.
 */
package uk.co.quarator.chrysalis.core.referer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Referer : Parcelable {
    SETTINGS_CHRYSALIS,
    SETTINGS_CLASSIC,
    WIDGET,
    PUSH,
    EXTERNAL,
    NONE,
    DEEPLINK_CHRYSALIS_OPT_IN;
}
