/*
 * Builds the NavDirections objects for each navigation action that leaves the web fragment. Each
 * companion factory wraps its arguments in a private class that pairs a fixed action id with a
 * Bundle. That Bundle is built fresh under string keys every time arguments is read. Equality and
 * hashing go by value, with arrays compared by content, so two directions built from equal
 * arguments are equal even when they are separate objects.
 */
package uk.co.quarator.chrysalis.webbrowser.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.navigation.mapper.R

/**
 * The private constructor means this class is never instantiated; the companion factories are the
 * only way in, and they hand back the private action classes typed as NavDirections.
 */
class WebBrowserFragmentDirections private constructor() {
  public companion object {
    public fun actionWebFragmentToWebFragment(url: String): NavDirections =
        ActionWebFragmentToWebFragment(url)

    /**
     * The defaults mean actionWebFragmentToArticleActivity(arrayOf("a", "b")) produces content_ids
     * [a, b], focused_index 0 and is_from_deeplink false. The array reference is kept as given, so
     * later changes to it show up in arguments, equals and hashCode.
     */
    public fun actionWebFragmentToArticleActivity(
      contentIds: Array<String>,
      focusedIndex: Int = 0,
      isFromDeeplink: Boolean = false,
    ): NavDirections = ActionWebFragmentToArticleActivity(contentIds, focusedIndex,
        isFromDeeplink)

    /**
     * Carries the same content_ids and focused_index keys as the activity action, but has no
     * deeplink flag.
     */
    public fun actionWebFragmentToArticleGraph(contentIds: Array<String>, focusedIndex: Int = 0):
        NavDirections = ActionWebFragmentToArticleGraph(contentIds, focusedIndex)

    public fun actionWebFragmentToDailyBriefingActivity(url: String): NavDirections =
        ActionWebFragmentToDailyBriefingActivity(url)

    public fun actionWebFragmentToIndexActivity(contentId: String): NavDirections =
        ActionWebFragmentToIndexActivity(contentId)

    /**
     * Same content_id argument as actionWebFragmentToIndexActivity; only the action id differs.
     */
    public fun actionWebFragmentToIndexGraph(contentId: String): NavDirections =
        ActionWebFragmentToIndexGraph(contentId)
  }

  private class ActionWebFragmentToWebFragment(
    private val url: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_webFragment_to_webFragment

    /**
     * A getter rather than a stored value, so each read returns a new Bundle built from the
     * current fields.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      // The exact-class check keeps different actions apart even with equal fields; a web-fragment
      // action and a daily-briefing action with the same url are not equal.
      if (other == null || other::class != this::class) {
        return false
      }
      other as ActionWebFragmentToWebFragment

      if (this.url != other.url) {
        return false
      }
      return true
    }

    /**
     * Uses only url, the same field equals compares, so equal objects hash alike.
     */
    public override fun hashCode(): Int {
      var result = url.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionWebFragmentToWebFragment(url=${url})"
  }

  private class ActionWebFragmentToArticleActivity(
    private val contentIds: Array<String>,
    private val focusedIndex: Int,
    private val isFromDeeplink: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_webFragment_to_articleActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("content_ids", this.contentIds)
        result.putInt("focused_index", this.focusedIndex)
        result.putBoolean("is_from_deeplink", this.isFromDeeplink)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || other::class != this::class) {
        return false
      }
      other as ActionWebFragmentToArticleActivity

      // Arrays compared with != would use identity, so contentEquals is needed for two separately
      // built arrayOf("a") to count as equal.
      if (!this.contentIds.contentEquals(other.contentIds)) {
        return false
      }
      if (this.focusedIndex != other.focusedIndex) {
        return false
      }
      if (this.isFromDeeplink != other.isFromDeeplink) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      // Hashes by content to match contentEquals in equals, then folds in each field with 31 and
      // Int wraparound. Example: an empty array gives 1, then 31*1+0 = 31 for focusedIndex 0, then
      // 31*31+1237 = 2198 when isFromDeeplink is false.
      var result = contentIds.contentHashCode()
      result = 31 * result + focusedIndex
      result = 31 * result + isFromDeeplink.hashCode()
      return result
    }

    /**
     * contentToString prints the elements; interpolating the array directly would print only its
     * identity.
     */
    public override fun toString(): String =
        "ActionWebFragmentToArticleActivity(contentIds=${contentIds.contentToString()}, focusedIndex=${focusedIndex}, isFromDeeplink=${isFromDeeplink})"
  }

  private class ActionWebFragmentToArticleGraph(
    private val contentIds: Array<String>,
    private val focusedIndex: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_webFragment_to_articleGraph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys must stay identical to the activity action's keys if both destinations read the
        // same argument names.
        result.putStringArray("content_ids", this.contentIds)
        result.putInt("focused_index", this.focusedIndex)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || other::class != this::class) {
        return false
      }
      other as ActionWebFragmentToArticleGraph

      if (!this.contentIds.contentEquals(other.contentIds)) {
        return false
      }
      if (this.focusedIndex != other.focusedIndex) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = contentIds.contentHashCode()
      result = 31 * result + focusedIndex
      return result
    }

    public override fun toString(): String =
        "ActionWebFragmentToArticleGraph(contentIds=${contentIds.contentToString()}, focusedIndex=${focusedIndex})"
  }

  /**
   * Shares the content_id key with ActionWebFragmentToIndexGraph; only actionId tells the two
   * apart.
   */
  private class ActionWebFragmentToIndexActivity(
    private val contentId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_webFragment_to_indexActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || other::class != this::class) {
        return false
      }
      other as ActionWebFragmentToIndexActivity

      if (this.contentId != other.contentId) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = contentId.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionWebFragmentToIndexActivity(contentId=${contentId})"
  }

  private class ActionWebFragmentToIndexGraph(
    private val contentId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_webFragment_to_indexGraph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || other::class != this::class) {
        return false
      }
      other as ActionWebFragmentToIndexGraph

      if (this.contentId != other.contentId) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = contentId.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionWebFragmentToIndexGraph(contentId=${contentId})"
  }

  private class ActionWebFragmentToDailyBriefingActivity(
    private val url: String,
  ) : NavDirections {
    /**
     * Puts its url under the same "url" key as ActionWebFragmentToWebFragment.
     */
    public override val actionId: Int = R.id.action_webFragment_to_dailyBriefingActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || other::class != this::class) {
        return false
      }
      other as ActionWebFragmentToDailyBriefingActivity

      if (this.url != other.url) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = url.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionWebFragmentToDailyBriefingActivity(url=${url})"
  }
}
