/*
 * Carries the single required navigation argument, the content id, and converts it to and from a
 * Bundle or a SavedStateHandle under the key content_id. Each from method rejects a missing key,
 * and a key mapped to null, with IllegalArgumentException, so a built instance always holds a
 * non-null id. The to methods write the same key the from methods read.
 */
package uk.co.quarator.chrysalis.index.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class IndexActivityArgs(val contentId: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("content_id", this.contentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IndexActivityArgs {
            // The loader is set on the bundle before any read, so values it unparcels resolve
            // against this class's loader rather than a default one.
            bundle.classLoader = IndexActivityArgs::class.java.classLoader
            val __contentId : String?
            if (bundle.containsKey("content_id")) {
                __contentId = bundle.getString("content_id")
                if (__contentId == null) {
                    throw IllegalArgumentException("Argument \"content_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content_id\" is missing and does not have an android:defaultValue")
            }
            return IndexActivityArgs(__contentId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): IndexActivityArgs {
            val __contentId : String?
            if (savedStateHandle.contains("content_id")) {
                __contentId = savedStateHandle["content_id"]
                if (__contentId == null) {
                    throw IllegalArgumentException("Argument \"content_id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content_id\" is missing and does not have an android:defaultValue")
            }
            return IndexActivityArgs(__contentId)
        }
    }
}
