/*
 * Builds the navigation actions the top stories screen takes to an article, an index page, a video
 * wall or a web page. Each companion function wraps its arguments in a private NavDirections
 * class. The class's actionId names the nav graph action, and its arguments getter writes a new
 * Bundle on each read. The index, video wall and web actions are data classes, so their equality
 * comes from their properties.
 */
package uk.co.quarator.chrysalis.discovery.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import java.util.Arrays
import uk.co.quarator.chrysalis.discovery.R

/**
 * Holds only factories: the private constructor means each action is built through the companion
 * functions and handed out as NavDirections. The Bundle keys are the ones the destinations read.
 */
class TopStoriesFragmentDirections private constructor() {
  /**
   * Not a data class, because a data class would compare and hash the urls array by reference;
   * equals, hashCode and toString are written out so that equal URL lists match.
   */
  private class ActionToArticleActivity(
      val urls: Array<String>,
      val index: Int,
      val isFromDeeplink: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_topStoriesFragment_to_articleActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("content_ids", this.urls)
        result.putInt("focused_index", this.index)
        result.putBoolean("is_from_deeplink", this.isFromDeeplink)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToArticleActivity) return false
      // Arrays.equals compares contents, so two actions built from separate arrays holding ["a",
      // "b"] with the same index and flag are equal.
      return Arrays.equals(urls, other.urls) && index == other.index && isFromDeeplink == other.isFromDeeplink
    }

    override fun hashCode(): Int {
      // Mixes the three fields with the usual multiplier of 31, hashing the array by contents so
      // the result agrees with equals.
      var result = Arrays.hashCode(urls)
      result = 31 * result + index
      result = 31 * result + isFromDeeplink.hashCode()
      return result
    }

    /**
     * Arrays.toString prints the contents, for example urls=[a, b], rather than the array's
     * identity.
     */
    override fun toString(): String = "ActionTopStoriesFragmentToArticleActivity(urls=" + Arrays.toString(urls) + ", index=" + index + ", isFromDeeplink=" + isFromDeeplink + ")"
  }

  private data class ActionToIndexActivity(val url: String) : NavDirections {
    override val actionId: Int = R.id.action_topStoriesFragment_to_indexActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.url)
        return result
      }
  }

  private data class ActionToVideoWallActivity(val url: String) : NavDirections {
    override val actionId: Int = R.id.action_topStoriesFragment_to_videoWallActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.url)
        return result
      }
  }

  private data class ActionToWeb(val url: String, val openInBrowser: Boolean) : NavDirections {
    override val actionId: Int = R.id.action_topStoriesFragment_to_web

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        // openInBrowser is stored under the key is_external.
        result.putBoolean("is_external", this.openInBrowser)
        return result
      }
  }

  companion object {
    /**
     * index defaults to 0 and isFromDeeplink to false, so a call with only urls asks for position
     * 0 and no deeplink.
     */
    fun actionTopStoriesFragmentToArticleActivity(
        urls: Array<String>,
        index: Int = 0,
        isFromDeeplink: Boolean = false
    ): NavDirections = ActionToArticleActivity(urls, index, isFromDeeplink)

    fun actionTopStoriesFragmentToIndexActivity(url: String): NavDirections = ActionToIndexActivity(url)

    fun actionTopStoriesFragmentToVideoWallActivity(url: String): NavDirections = ActionToVideoWallActivity(url)

    fun actionTopStoriesFragmentToWeb(url: String, openInBrowser: Boolean): NavDirections =
        ActionToWeb(url, openInBrowser)
  }
}
