package uk.co.quarator.news.pushui

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.annotation.BoolRes
import timber.log.Timber

/**
 * Lock the screen to portrait based on a boolean resource flag.
 *
 * @param resId resource id of the flag
 */
fun Activity.lockScreenToPortraitBasedOnResourceFlag(@BoolRes resId: Int) {
    // Starts as false, so a missing resource leaves the orientation alone.
    var value = false
    try {
        value = resources.getBoolean(resId)
    } catch (e: Exception) {
        Timber.e(e, "Resource with id: $resId not found.")
    }

    // Only an unspecified orientation is replaced, so one already set elsewhere is kept.
    if (value && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
