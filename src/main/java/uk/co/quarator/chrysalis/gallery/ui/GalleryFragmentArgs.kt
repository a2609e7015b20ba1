/*
 * Moves the gallery's two string arguments through a Bundle. toBundle writes them under content_id
 * and selected_id, and fromBundle reads the same keys back.
 */
package uk.co.quarator.chrysalis.gallery.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** The gallery's arguments: the page whose images it shows and the image to show. */
data class GalleryFragmentArgs(
    val contentId: String,
    val selectedId: String
) : NavArgs {
    fun toBundle() = Bundle().also {
        it.putString("content_id", contentId)
        it.putString("selected_id", selectedId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
            bundle.setClassLoader(GalleryFragmentArgs::class.java.classLoader)
            // Both keys are required. For example, a Bundle holding only content_id fails the
            // require check for selected_id with IllegalArgumentException, and a key stored as
            // null fails requireNotNull.
            return GalleryFragmentArgs(bundle.required("content_id"), bundle.required("selected_id"))
        }

        private fun Bundle.required(key: String): String {
            require(containsKey(key)) { "Required argument \"$key\" is missing and does not have an android:defaultValue" }
            return requireNotNull(getString(key)) { "Argument \"$key\" is marked as non-null but was passed a null value." }
        }
    }
}
