/*
 * Reads the daily briefing fragment's navigation arguments from a Bundle and requires a non-null
 * "url" string.
 */
package uk.co.quarator.chrysalis.dailybriefing.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * The arguments to be passed to [DailyBriefingFragment]
 */
data class DailyBriefingFragmentArgs(
    /**
     * The address of the daily briefing page to load
     */
    val url: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DailyBriefingFragmentArgs {
            // The class loader is set before any key is read so the bundle can unparcel its values
            // with this module's classes.
            bundle.classLoader = DailyBriefingFragmentArgs::class.java.classLoader
            val url : String?
            if (bundle.containsKey("url")) {
                url = bundle.getString("url")
                // A key that is present but holds null fails here, apart from a missing key.
                // DailyBriefingActivity.newIntent puts this same "url" key.
                if (url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return DailyBriefingFragmentArgs(url)
        }
    }
}
