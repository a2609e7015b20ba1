/*
 * Carries ArticleActivity's arguments: the article ids, the focused index and whether the launch
 * came from a deep link. They round-trip through a Bundle or a SavedStateHandle under the keys
 * content_ids, focused_index and is_from_deeplink. content_ids is required, and missing or null
 * content_ids throws IllegalArgumentException. Missing focused_index defaults to 0, and missing
 * is_from_deeplink defaults to false.
 */
package uk.co.quarator.chrysalis.article.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ArticleActivityArgs(
  val contentIds: Array<String>,
  val focusedIndex: Int = 0,
  val isFromDeeplink: Boolean = false
) : NavArgs {
  /**
   * Writes all three keys, defaults included, so a later fromBundle always finds them.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("content_ids", this.contentIds)
    result.putInt("focused_index", this.focusedIndex)
    result.putBoolean("is_from_deeplink", this.isFromDeeplink)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("content_ids", this.contentIds)
    result.set("focused_index", this.focusedIndex)
    result.set("is_from_deeplink", this.isFromDeeplink)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ArticleActivityArgs {
      // Set before reading so the Bundle unparcels with this module's class loader.
      bundle.classLoader = ArticleActivityArgs::class.java.classLoader
      val __contentIds : Array<String>?
      if (bundle.containsKey("content_ids")) {
        __contentIds = bundle.getStringArray("content_ids")
        // The key can exist yet hold null; that is rejected the same way as an absent key.
        if (__contentIds == null) {
          throw IllegalArgumentException("Argument \"content_ids\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"content_ids\" is missing and does not have an android:defaultValue")
      }
      val __focusedIndex : Int
      // A Bundle int cannot be null, so only presence is checked; a bundle without the key yields
      // 0.
      if (bundle.containsKey("focused_index")) {
        __focusedIndex = bundle.getInt("focused_index")
      } else {
        __focusedIndex = 0
      }
      val __isFromDeeplink : Boolean
      if (bundle.containsKey("is_from_deeplink")) {
        __isFromDeeplink = bundle.getBoolean("is_from_deeplink")
      } else {
        __isFromDeeplink = false
      }
      return ArticleActivityArgs(__contentIds, __focusedIndex, __isFromDeeplink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ArticleActivityArgs {
      val __contentIds : Array<String>?
      if (savedStateHandle.contains("content_ids")) {
        __contentIds = savedStateHandle["content_ids"]
        if (__contentIds == null) {
          throw IllegalArgumentException("Argument \"content_ids\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"content_ids\" is missing and does not have an android:defaultValue")
      }
      // A SavedStateHandle can store null under a key, so a present-but-null index throws instead
      // of falling back to 0.
      val __focusedIndex : Int?
      if (savedStateHandle.contains("focused_index")) {
        __focusedIndex = savedStateHandle["focused_index"]
        if (__focusedIndex == null) {
          throw IllegalArgumentException("Argument \"focused_index\" of type integer does not support null values")
        }
      } else {
        __focusedIndex = 0
      }
      // Same rule as the index: absent gives false, present but null throws.
      val __isFromDeeplink : Boolean?
      if (savedStateHandle.contains("is_from_deeplink")) {
        __isFromDeeplink = savedStateHandle["is_from_deeplink"]
        if (__isFromDeeplink == null) {
          throw IllegalArgumentException("Argument \"is_from_deeplink\" of type boolean does not support null values")
        }
      } else {
        __isFromDeeplink = false
      }
      return ArticleActivityArgs(__contentIds, __focusedIndex, __isFromDeeplink)
    }
  }
}
