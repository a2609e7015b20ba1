package uk.co.quarator.chrysalis.core.util

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.annotation.BoolRes

/**
 * Locks the activity to portrait when the boolean resource says so for the current device (a
 * phone, as a rule); otherwise the orientation is left as it is.
 */
fun lockScreenToPortraitBasedOnResourceFlag(activity: Activity, @BoolRes resId: Int) {
    if (activity.resources.getBoolean(resId)) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

@JvmName("lockScreenToPortraitBasedOnResourceFlagOf")
fun Activity.lockScreenToPortraitBasedOnResourceFlag(@BoolRes resId: Int) =
    lockScreenToPortraitBasedOnResourceFlag(this, resId)
