package uk.co.quarator.analytics.push_notifications.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.annotation.BoolRes
import timber.log.Timber

/**
 * Lock the screen to portrait when the boolean resource is true; an orientation already set
 * elsewhere is kept.
 */
fun Activity.lockScreenToPortraitBasedOnResourceFlag(@BoolRes resId: Int) {
    var value = false
    try {
        value = resources.getBoolean(resId)
    } catch (e: Exception) {
        Timber.e(e, "Resource with id: $resId not found.")
    }
    if (value && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
