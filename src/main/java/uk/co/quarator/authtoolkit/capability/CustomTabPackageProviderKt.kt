/*
 * Maps a resolved activity to its package name and resolve priority.
 */
package uk.co.quarator.authtoolkit.capability

import android.content.pm.ResolveInfo
import uk.co.quarator.authtoolkit.domain.CustomTabPackage

fun ResolveInfo.toCustomTabPackage() =
    CustomTabPackage(this.activityInfo.packageName, this.priority)
