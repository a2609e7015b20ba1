/*
 * Builds the navigation actions the index screen takes to articles, other index pages, video
 * walls, vertical video and web pages. Two private classes carry all of them, each taking its
 * actionId as a constructor value. ActionToArticles carries a URL array and an index.
 * ActionWithArguments carries a map that its arguments getter turns into Bundle entries by each
 * value's runtime type.
 */
package uk.co.quarator.chrysalis.index.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import java.util.Arrays
import uk.co.quarator.chrysalis.index.R

/**
 * Holds only factories: the private constructor means each action is built through the companion
 * functions and handed out as NavDirections. The Bundle keys are the ones the destinations read.
 */
class IndexFragmentDirections private constructor() {
  /**
   * Not a data class, because a data class would compare the array by reference; equality and
   * hashing are written out to use the array's contents.
   */
  private class ActionToArticles(
      override val actionId: Int,
      val initialArticleUrl: Array<String>,
      val selectedEventIndex: Int
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The URLs go under content_ids and the index under focused_index.
        result.putStringArray("content_ids", this.initialArticleUrl)
        result.putInt("focused_index", this.selectedEventIndex)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToArticles) return false
      // actionId is part of equality, so the article graph and article activity actions built from
      // the same URLs are not equal.
      return actionId == other.actionId && Arrays.equals(initialArticleUrl, other.initialArticleUrl) &&
          selectedEventIndex == other.selectedEventIndex
    }

    override fun hashCode(): Int {
      var result = actionId
      // The array is hashed by contents, so the result agrees with equals.
      result = 31 * result + Arrays.hashCode(initialArticleUrl)
      result = 31 * result + selectedEventIndex
      return result
    }

    /**
     * Arrays.toString prints the URLs themselves, not the array's identity.
     */
    override fun toString(): String = "ActionIndexFragmentToArticles(actionId=" + actionId + ", initialArticleUrl=" + Arrays.toString(initialArticleUrl) + ", selectedEventIndex=" + selectedEventIndex + ")"
  }

  /**
   * A data class works here: equality compares actionId and the map, and maps compare by their
   * entries.
   */
  private data class ActionWithArguments(
      override val actionId: Int,
      val values: Map<String, Any>
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Only String, Int and Boolean values are written. A value of any other type matches no
        // branch and is left out of the Bundle.
        values.forEach { (key, value) ->
          when (value) {
            is String -> result.putString(key, value)
            is Int -> result.putInt(key, value)
            is Boolean -> result.putBoolean(key, value)
          }
        }
        return result
      }
  }

  companion object {
    /**
     * This and the next function take the same arguments and differ only in which action id they
     * use.
     */
    fun actionIndexFragmentToArticleGraph(
        initialArticleUrl: Array<String>,
        selectedEventIndex: Int = 0
    ): NavDirections =
        ActionToArticles(R.id.action_indexFragment_to_articleGraph, initialArticleUrl, selectedEventIndex)

    fun actionIndexFragmentToArticleActivity(
        initialArticleUrl: Array<String>,
        selectedEventIndex: Int = 0
    ): NavDirections =
        ActionToArticles(R.id.action_indexFragment_to_articleActivity, initialArticleUrl, selectedEventIndex)

    fun actionIndexFragmentToIndexFragment(url: String): NavDirections =
        ActionWithArguments(R.id.action_indexFragment_to_indexFragment, mapOf("content_id" to url))

    fun actionIndexFragmentToIndexActivity(url: String): NavDirections =
        ActionWithArguments(R.id.action_indexFragment_to_indexActivity, mapOf("content_id" to url))

    fun actionIndexFragmentToVideoWallActivity(videoAssetId: String): NavDirections =
        ActionWithArguments(R.id.action_indexFragment_to_videoWallActivity, mapOf("content_id" to videoAssetId))

    /**
     * The index is stored as an Int under selected_position, for example mapOf("content_id" to
     * url, "selected_position" to 2).
     */
    fun actionIndexFragmentToVerticalVideoActivity(url: String, selectedEventIndex: Int): NavDirections =
        ActionWithArguments(
            R.id.action_indexFragment_to_verticalVideoActivity,
            mapOf("content_id" to url, "selected_position" to selectedEventIndex)
        )

    fun actionIndexFragmentToWebviewGraph(url: String): NavDirections =
        ActionWithArguments(R.id.action_indexFragment_to_webview_graph, mapOf("url" to url))

    /**
     * showFullWidthHeader is boxed into the map and written back by the Boolean branch.
     */
    fun actionIndexFragmentToWebBrowser(url: String, showFullWidthHeader: Boolean): NavDirections =
        ActionWithArguments(
            R.id.action_indexFragment_to_webBrowser,
            mapOf("url" to url, "show_full_width_header" to showFullWidthHeader)
        )
  }
}
