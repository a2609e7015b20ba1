/*
 * Holds the one required content_id string for the video wall screen and converts it to and from a
 * Bundle or a SavedStateHandle under the same key. Both companion readers throw
 * IllegalArgumentException when the key is absent or maps to null, so every instance they return
 * carries a non-null id.
 */
package uk.co.quarator.chrysalis.videowall.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class ChrysalisVideoWallFragmentArgs(
  public val contentId: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("content_id", this.contentId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["content_id"] = this.contentId
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ChrysalisVideoWallFragmentArgs {
      // Set before the first read, so any unparcelling of the bundle uses this class's loader.
      bundle.classLoader = ChrysalisVideoWallFragmentArgs::class.java.classLoader
      val __contentId : String?
      if (bundle.containsKey("content_id")) {
        __contentId = bundle.getString("content_id")
        // A key that is present but holds null fails separately from a missing key, with its own
        // message.
        if (__contentId == null) {
          throw IllegalArgumentException("Argument \"content_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"content_id\" is missing and does not have an android:defaultValue")
      }
      return ChrysalisVideoWallFragmentArgs(__contentId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChrysalisVideoWallFragmentArgs {
      val __contentId : String?
      if (savedStateHandle.contains("content_id")) {
        __contentId = savedStateHandle["content_id"]
        if (__contentId == null) {
          throw IllegalArgumentException("Argument \"content_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"content_id\" is missing and does not have an android:defaultValue")
      }
      return ChrysalisVideoWallFragmentArgs(__contentId)
    }
  }
}
