/*
 * Builds the navigation actions that leave the listen screen, one private data class per
 * destination, each exposing an action id and packing its fields into a Bundle under fixed keys.
 * Callers can only get these objects through the companion factories, which return them typed as
 * plain NavDirections. Equality, hashing and toString are written out by hand so the article
 * action compares and prints its id array by content.
 */
package uk.co.quarator.chrysalis.listenscreen

import android.os.Bundle
import androidx.navigation.NavDirections
import java.util.Arrays
import uk.co.quarator.chrysalis.navigation.mapper.R

/**
 * The private constructor means this class is never instantiated; only its companion object is
 * used.
 */
class ListenFragmentDirections private constructor() {
  private data class ActionToArticleActivity(
      val contentIds: Array<String>,
      val focusedIndex: Int,
      val isFromDeeplink: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_listenFragment_to_articleActivity

    /**
     * A new Bundle is built on every read, so the keys below are the only link between these
     * fields and whatever reads the arguments.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("content_ids", this.contentIds)
        result.putInt("focused_index", this.focusedIndex)
        result.putBoolean("is_from_deeplink", this.isFromDeeplink)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToArticleActivity) return false
      // Arrays.equals compares elements, so two actions built from separate arrays ["a","b"] and
      // ["a","b"] are equal; the default array equality would only match the same array instance.
      if (!Arrays.equals(this.contentIds, other.contentIds)) return false
      if (this.focusedIndex != other.focusedIndex) return false
      if (this.isFromDeeplink != other.isFromDeeplink) return false
      return true
    }

    override fun hashCode(): Int {
      // The hash comes from array contents to agree with equals, so the two equal actions above
      // also hash alike; each further field is folded in as 31 * previous + field.
      var result = Arrays.hashCode(contentIds)
      result = 31 * result + focusedIndex
      result = 31 * result + isFromDeeplink.hashCode()
      return result
    }

    /**
     * Arrays.toString prints the elements, for example [a, b], rather than the array's identity.
     */
    override fun toString(): String = "ActionListenFragmentToArticleActivity(contentIds=" + Arrays.toString(contentIds) + ", focusedIndex=" + focusedIndex + ", isFromDeeplink=" + isFromDeeplink + ")"
  }

  private data class ActionToIndexActivity(
      val contentId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_listenFragment_to_indexActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToIndexActivity) return false
      if (this.contentId != other.contentId) return false
      return true
    }

    override fun hashCode(): Int {
      // The hash depends on contentId alone, the only field equals checks.
      var result = this.contentId.hashCode()
      return result
    }

    override fun toString(): String = "ActionListenFragmentToIndexActivity(contentId=" + contentId + ")"
  }

  private data class ActionToWeb(
      val url: String,
      val isExternal: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_listenFragment_to_web

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putBoolean("is_external", this.isExternal)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToWeb) return false
      if (this.url != other.url) return false
      if (this.isExternal != other.isExternal) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.url.hashCode()
      result = 31 * result + isExternal.hashCode()
      return result
    }

    override fun toString(): String = "ActionListenFragmentToWeb(url=" + url + ", isExternal=" + isExternal + ")"
  }

  companion object {
    /**
     * Only contentIds is required; the article opens at index 0 and not from a deeplink unless the
     * caller says otherwise.
     */
    fun actionListenFragmentToArticleActivity(
      contentIds: Array<String>,
      focusedIndex: Int = 0,
      isFromDeeplink: Boolean = false
    ): NavDirections = ActionToArticleActivity(contentIds, focusedIndex, isFromDeeplink)

    fun actionListenFragmentToIndexActivity(contentId: String): NavDirections =
        ActionToIndexActivity(contentId)

    /**
     * Both arguments are required here, as neither has a default.
     */
    fun actionListenFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
        ActionToWeb(url, isExternal)
  }
}
