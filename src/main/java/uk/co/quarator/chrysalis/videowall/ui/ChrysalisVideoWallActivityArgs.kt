/*
 * Holds the one required argument passed to the video wall, a content id. It converts the argument
 * to and from a Bundle or SavedStateHandle under the key "content_id". Both reading paths throw
 * IllegalArgumentException for a missing key and for a key mapped to null. This means any instance
 * built from them has a non-null id.
 */
package uk.co.quarator.chrysalis.videowall.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChrysalisVideoWallActivityArgs(
    val contentId: String,
) : NavArgs {
    /**
     * Writes the id under the same key that fromBundle reads back.
     */
    fun toBundle() = Bundle().also {
        it.putString("content_id", contentId)
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("content_id", contentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChrysalisVideoWallActivityArgs {
            // Sets this class's loader so the bundle can unmarshal its contents with classes from
            // this module.
            bundle.setClassLoader(ChrysalisVideoWallActivityArgs::class.java.classLoader)
            val __contentId: String?
            if (bundle.containsKey("content_id")) {
                __contentId = bundle.getString("content_id")
                // A key that is present but maps to null is rejected with its own message,
                // separate from the missing-key case below.
                if (__contentId == null) {
                    throw IllegalArgumentException("Argument \"content_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content_id\" is missing and does not have an android:defaultValue")
            }
            return ChrysalisVideoWallActivityArgs(__contentId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChrysalisVideoWallActivityArgs {
            val __contentId: String?
            if (savedStateHandle.contains("content_id")) {
                // Read under the same key that toSavedStateHandle writes.
                __contentId = savedStateHandle["content_id"]
                if (__contentId == null) {
                    throw IllegalArgumentException("Argument \"content_id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content_id\" is missing and does not have an android:defaultValue")
            }
            return ChrysalisVideoWallActivityArgs(__contentId)
        }
    }
}
