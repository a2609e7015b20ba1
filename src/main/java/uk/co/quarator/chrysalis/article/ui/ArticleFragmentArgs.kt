/*
 * Carries the four arguments an article screen receives and converts them to and from a Bundle or
 * a SavedStateHandle under the same four string keys. toBundle and toSavedStateHandle write every
 * field, and fromBundle and fromSavedStateHandle read them back. When reading, a missing optional
 * key falls back to its default, while a missing content_ids or a present key holding null throws
 * IllegalArgumentException.
 */
package uk.co.quarator.chrysalis.article.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * contentIds is the only required field; the others default to "", "" and 0, the same values the
 * from methods use when a key is absent.
 */
data class ArticleFragmentArgs(
        val contentIds: Array<String>,
        val swipeEventCategory: String = "",
        val swipeEventAction: String = "",
        val focusedIndex: Int = 0
) : NavArgs {
    /**
     * These keys must match the ones fromBundle reads; renaming one side alone makes the reader
     * use defaults, or throw for content_ids.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("swipe_event_category", this.swipeEventCategory)
        result.putString("swipe_event_action", this.swipeEventAction)
        result.putStringArray("content_ids", this.contentIds)
        result.putInt("focused_index", this.focusedIndex)
        return result
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle can read back any handle built here.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("swipe_event_category", this.swipeEventCategory)
        result.set("swipe_event_action", this.swipeEventAction)
        result.set("content_ids", this.contentIds)
        result.set("focused_index", this.focusedIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = ArticleFragmentArgs::class.java.classLoader
            val __swipeEventCategory : String
            if (bundle.containsKey("swipe_event_category")) {
                // Only an absent key gives ""; a key that is present but maps to null throws
                // instead of falling back to the default.
                __swipeEventCategory = bundle.getString("swipe_event_category") ?: throw IllegalArgumentException("Argument \"swipe_event_category\" is marked as non-null but was passed a null value.")
            } else {
                __swipeEventCategory = ""
            }
            val __swipeEventAction : String
            if (bundle.containsKey("swipe_event_action")) {
                __swipeEventAction = bundle.getString("swipe_event_action") ?: throw IllegalArgumentException("Argument \"swipe_event_action\" is marked as non-null but was passed a null value.")
            } else {
                __swipeEventAction = ""
            }
            val __contentIds : Array<String>
            if (bundle.containsKey("content_ids")) {
                __contentIds = bundle.getStringArray("content_ids") ?: throw IllegalArgumentException("Argument \"content_ids\" is marked as non-null but was passed a null value.")
            } else {
                // content_ids has no default, so a bundle holding only, say, focused_index fails
                // here.
                throw IllegalArgumentException("Required argument \"content_ids\" is missing and does not have an android:defaultValue")
            }
            val __focusedIndex : Int
            if (bundle.containsKey("focused_index")) {
                // No null check is needed: getInt returns a primitive, so key presence alone
                // decides between the stored value and 0.
                __focusedIndex = bundle.getInt("focused_index")
            } else {
                __focusedIndex = 0
            }
            // The constructor takes contentIds first, which differs from the order the values were
            // read.
            return ArticleFragmentArgs(__contentIds, __swipeEventCategory, __swipeEventAction, __focusedIndex)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ArticleFragmentArgs {
            val __swipeEventCategory : String?
            if (savedStateHandle.contains("swipe_event_category")) {
                __swipeEventCategory = savedStateHandle["swipe_event_category"]
                if (__swipeEventCategory == null) {
                    throw IllegalArgumentException("Argument \"swipe_event_category\" is marked as non-null but was passed a null value")
                }
            } else {
                __swipeEventCategory = ""
            }
            val __swipeEventAction : String?
            if (savedStateHandle.contains("swipe_event_action")) {
                __swipeEventAction = savedStateHandle["swipe_event_action"]
                if (__swipeEventAction == null) {
                    throw IllegalArgumentException("Argument \"swipe_event_action\" is marked as non-null but was passed a null value")
                }
            } else {
                __swipeEventAction = ""
            }
            val __contentIds : Array<String>?
            if (savedStateHandle.contains("content_ids")) {
                __contentIds = savedStateHandle["content_ids"]
                if (__contentIds == null) {
                    throw IllegalArgumentException("Argument \"content_ids\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content_ids\" is missing and does not have an android:defaultValue")
            }
            val __focusedIndex : Int?
            if (savedStateHandle.contains("focused_index")) {
                __focusedIndex = savedStateHandle["focused_index"]
                // Unlike the Bundle path, the handle can store a boxed Int as null, so a null
                // focused_index is rejected rather than read as 0.
                if (__focusedIndex == null) {
                    throw IllegalArgumentException("Argument \"focused_index\" of type integer does not support null values")
                }
            } else {
                __focusedIndex = 0
            }
            // The values reach here as nullable types and have each been null-checked above, so
            // smart casts let them pass as non-null.
            return ArticleFragmentArgs(__contentIds, __swipeEventCategory, __swipeEventAction, __focusedIndex)
        }
    }
}
