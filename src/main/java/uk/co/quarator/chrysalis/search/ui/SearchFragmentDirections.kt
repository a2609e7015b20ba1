/*
 * Defines the navigation actions leaving the search screen, each as an action id paired with named
 * values. The private ActionWithArguments turns those values into a Bundle each time Navigation
 * asks for the arguments.
 */
package uk.co.quarator.chrysalis.search.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.search.R

/**
 * The navigation actions of the search screen (bottom_nav_graph), built only through the companion
 * factories. The Bundle keys are the argument names the destinations read.
 */
class SearchFragmentDirections private constructor() {
  /**
   * A data class, so two actions with the same id and values are equal. The arrays inside compare
   * by identity, however, not by content.
   */
  private data class ActionWithArguments(
      override val actionId: Int,
      val values: Map<String, Any>
  ) : NavDirections {
    /**
     * A fresh Bundle is built on every read, so changes to a returned Bundle do not carry over.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Only String, Int, Boolean and arrays are written; a value of any other type is left out
        // silently. Each array element is cast to String, so an array holding anything else throws
        // ClassCastException.
        values.forEach { (key, value) ->
          when (value) {
            is String -> result.putString(key, value)
            is Int -> result.putInt(key, value)
            is Boolean -> result.putBoolean(key, value)
            is Array<*> -> result.putStringArray(key, value.map { it as String }.toTypedArray())
          }
        }
        return result
      }
  }

  companion object {
    /**
     * With the default of 0, the first id in contentIds is the one in focus.
     */
    fun actionSearchFragmentToArticleActivity(contentIds: Array<String>, focusedIndex: Int = 0): NavDirections =
        ActionWithArguments(
            R.id.action_searchFragment_to_articleActivity,
            mapOf("content_ids" to contentIds, "focused_index" to focusedIndex)
        )

    fun actionSearchFragmentToArticleGraph(contentIds: Array<String>, focusedIndex: Int = 0): NavDirections =
        ActionWithArguments(
            R.id.action_searchFragment_to_articleGraph,
            mapOf("content_ids" to contentIds, "focused_index" to focusedIndex)
        )

    fun actionSearchFragmentToIndexActivity(contentId: String): NavDirections =
        ActionWithArguments(R.id.action_searchFragment_to_indexActivity, mapOf("content_id" to contentId))

    fun actionSearchFragmentToIndexGraph(contentId: String): NavDirections =
        ActionWithArguments(R.id.action_searchFragment_to_indexGraph, mapOf("content_id" to contentId))

    /**
     * The video asset id travels under the "content_id" key, the same key the index actions use.
     */
    fun actionSearchFragmentToVideoWallActivity(videoAssetId: String): NavDirections =
        ActionWithArguments(R.id.action_searchFragment_to_videoWallActivity, mapOf("content_id" to videoAssetId))

    /**
     * Keys "url" and "is_external"; the webview graph action carries only "url".
     */
    fun actionSearchFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
        ActionWithArguments(R.id.action_searchFragment_to_web, mapOf("url" to url, "is_external" to isExternal))

    fun actionSearchFragmentToWebviewGraph(url: String): NavDirections =
        ActionWithArguments(R.id.action_searchFragment_to_webview_graph, mapOf("url" to url))
  }
}
