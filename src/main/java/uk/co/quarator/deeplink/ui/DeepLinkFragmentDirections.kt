/*
 * Builds the navigation actions that lead away from the deep-link screen, each paired with the
 * arguments its destination receives. Callers use only the companion's factory functions. Actions
 * without arguments return a plain ActionOnlyNavDirections, and the rest return one of the private
 * NavDirections classes. Each of those classes stores its values, packs them into a new Bundle
 * under fixed string keys when `arguments` is read, and compares by value so that equal actions
 * are treated as the same.
 */
package uk.co.quarator.deeplink.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.navigation.mapper.R

/**
 * The private constructor leaves the companion object as the only way in; there is nothing to
 * instantiate.
 */
class DeepLinkFragmentDirections private constructor() {
  companion object {
    /**
     * An ActionOnlyNavDirections carries only the action id and no arguments.
     */
    fun actionDeeplinkFragmentToDiscoveryActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_deeplinkFragment_to_discoveryActivity)

    fun actionDeeplinkFragmentToNetworkErrorFragment(msg: String): NavDirections =
        NetworkErrorDirections(msg)

    fun actionDeeplinkFragmentToPushUnavailableFragment(msg: String): NavDirections =
        PushUnavailableDirections(msg)

    /**
     * With the defaults, a call that passes only the ids opens at index 0 with isFromDeeplink
     * false.
     */
    fun actionDeeplinkFragmentToArticleActivity(
      contentIds: Array<String>,
      focusedIndex: Int = 0,
      isFromDeeplink: Boolean = false
    ): NavDirections = ArticleActivityDirections(contentIds,
        focusedIndex, isFromDeeplink)

    fun actionDeeplinkFragmentToVideoWallActivity(contentId: String): NavDirections =
        VideoWallActivityDirections(contentId)

    fun actionDeeplinkFragmentToOnboardingActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_deeplinkFragment_to_onboardingActivity)

    fun actionDeeplinkFragmentToIndexActivity(contentId: String): NavDirections =
        IndexActivityDirections(contentId)

    /**
     * When selectedPosition is omitted, the destination receives 0 under "selected_position".
     */
    fun actionDeeplinkFragmentToVerticalVideoActivity(contentId: String, selectedPosition: Int =
        0): NavDirections = VerticalVideoActivityDirections(contentId, selectedPosition)

    fun actionDeeplinkFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
        WebDirections(url, isExternal)
  }

  /**
   * This is the only action whose argument is an array, so equality, hashing and printing work on
   * its elements rather than on the array reference.
   */
  private class ArticleActivityDirections(
    private val contentIds: Array<String>,
    private val focusedIndex: Int,
    private val isFromDeeplink: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_deeplinkFragment_to_articleActivity

    /**
     * A new Bundle is built on every read, so a caller that changes the returned Bundle does not
     * change this object. The string keys are what the receiver has to look up.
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
        if (other == null || other !is ArticleActivityDirections) return false
        // contentEquals compares element by element: two different arrays holding ["a","b"] match,
        // while ["a","b"] and ["b","a"] do not.
        if (!contentIds.contentEquals(other.contentIds)) return false
        if (focusedIndex != other.focusedIndex) return false
        if (isFromDeeplink != other.isFromDeeplink) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the array's element hash, to stay consistent with the contentEquals
        // check in equals, then folds in each field as 31 * previous + next.
        var result = contentIds.contentHashCode()
        result = 31 * result + focusedIndex
        result = 31 * result + isFromDeeplink.hashCode()
        return result
    }

    /**
     * contentToString lists the ids, for example [x, y], where the array's default toString would
     * show only a type and an identity hash.
     */
    override fun toString(): String =
        "ActionDeeplinkFragmentToArticleActivity(contentIds=${contentIds.contentToString()}, " +
        "focusedIndex=${focusedIndex}, isFromDeeplink=${isFromDeeplink})"
  }

  /**
   * This class has the same shape as NetworkErrorDirections, but the `!is` check in equals means
   * an instance of one never equals an instance of the other, even with the same msg.
   */
  private class PushUnavailableDirections(private val msg: String) : NavDirections {
    override val actionId: Int = R.id.action_deeplinkFragment_to_pushUnavailableFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("msg", this.msg)
        return result
      }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is PushUnavailableDirections) return false
        if (msg != other.msg) return false
        return true
    }

    override fun hashCode(): Int {
        // With a single field, the hash is that string's hash, so equal msg values give equal
        // hashes as equals requires.
        val result = msg.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionDeeplinkFragmentToPushUnavailableFragment(msg=${msg})"
  }

  private class NetworkErrorDirections(private val msg: String) : NavDirections {
    override val actionId: Int = R.id.action_deeplinkFragment_to_networkErrorFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("msg", this.msg)
        return result
      }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is NetworkErrorDirections) return false
        if (msg != other.msg) return false
        return true
    }

    override fun hashCode(): Int {
        val result = msg.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionDeeplinkFragmentToNetworkErrorFragment(msg=${msg})"
  }

  /**
   * IndexActivityDirections and VideoWallActivityDirections both write "content_id"; only the
   * actionId tells the two destinations apart.
   */
  private class IndexActivityDirections(private val contentId: String) : NavDirections {
    override val actionId: Int = R.id.action_deeplinkFragment_to_indexActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
      }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is IndexActivityDirections) return false
        if (contentId != other.contentId) return false
        return true
    }

    override fun hashCode(): Int {
        val result = contentId.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionDeeplinkFragmentToIndexActivity(contentId=${contentId})"
  }

  private class VerticalVideoActivityDirections(
    private val contentId: String,
    private val selectedPosition: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_deeplinkFragment_to_verticalVideoActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        result.putInt("selected_position", this.selectedPosition)
        return result
      }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is VerticalVideoActivityDirections) return false
        if (contentId != other.contentId) return false
        if (selectedPosition != other.selectedPosition) return false
        return true
    }

    /**
     * For example, if contentId hashes to h and selectedPosition is 2, the result is 31 * h + 2.
     */
    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + selectedPosition
        return result
    }

    override fun toString(): String =
        "ActionDeeplinkFragmentToVerticalVideoActivity(contentId=${contentId}, " +
        "selectedPosition=${selectedPosition})"
  }

  private class VideoWallActivityDirections(private val contentId: String) : NavDirections {
    override val actionId: Int = R.id.action_deeplinkFragment_to_videoWallActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
      }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is VideoWallActivityDirections) return false
        if (contentId != other.contentId) return false
        return true
    }

    override fun hashCode(): Int {
        val result = contentId.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionDeeplinkFragmentToVideoWallActivity(contentId=${contentId})"
  }

  /**
   * This action is the one DeepLinkViewModel builds directly for an http link that failed to
   * resolve. It passes isExternal as false in that case.
   */
  private class WebDirections(
    private val url: String,
    private val isExternal: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_deeplinkFragment_to_web

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putBoolean("is_external", this.isExternal)
        return result
      }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is WebDirections) return false
        if (url != other.url) return false
        if (isExternal != other.isExternal) return false
        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // Boolean.hashCode gives one fixed value for true and another for false. Two actions with
        // the same url therefore still hash apart when only isExternal differs.
        result = 31 * result + isExternal.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionDeeplinkFragmentToWeb(url=${url}, isExternal=${isExternal})"
  }
}
