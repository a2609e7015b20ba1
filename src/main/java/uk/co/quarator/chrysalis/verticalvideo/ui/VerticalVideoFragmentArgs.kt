/*
 * Carries the vertical video screen's arguments to and from a Bundle under the keys content_id and
 * selected_position. toBundle and fromBundle must use the same keys.
 */
package uk.co.quarator.chrysalis.verticalvideo.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** The vertical video screen's arguments: the page of videos and which of them to play. */
data class VerticalVideoFragmentArgs(
    val contentId: String,
    val selectedPosition: Int = 0
) : NavArgs {
    fun toBundle() = Bundle().also {
        it.putString("content_id", contentId)
        it.putInt("selected_position", selectedPosition)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerticalVideoFragmentArgs {
            bundle.setClassLoader(VerticalVideoFragmentArgs::class.java.classLoader)
            // content_id is required and must be non-null: a missing key or a null value throws
            // IllegalArgumentException. A missing selected_position falls back to 0.
            require(bundle.containsKey("content_id")) { "Required argument \"content_id\" is missing and does not have an android:defaultValue" }
            val contentId = requireNotNull(bundle.getString("content_id")) { "Argument \"content_id\" is marked as non-null but was passed a null value." }
            return VerticalVideoFragmentArgs(contentId, bundle.getInt("selected_position", 0))
        }
    }
}
