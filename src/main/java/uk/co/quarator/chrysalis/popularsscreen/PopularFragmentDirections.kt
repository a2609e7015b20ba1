/*
 * Builds the navigation actions the popular screen can launch: an article list with a focused
 * position, an index for one content id, or a web URL. Each private data class pairs a fixed
 * action id with an arguments Bundle, and the companion factories are the only way to create them,
 * handing them out as plain NavDirections.
 */
package uk.co.quarator.chrysalis.popularsscreen

import android.os.Bundle
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.navigation.mapper.R

/**
 * The private constructor means the class is never instantiated; callers use only the companion
 * functions.
 */
class PopularFragmentDirections private constructor() {
  private data class ActionPopularFragmentToArticleActivity(
    private val contentIds: Array<String>,
    private val focusedIndex: Int,
    private val isFromDeeplink: Boolean
  ) : NavDirections {
    /**
     * The action id comes from the R class of the navigation mapper package imported above, not
     * this module's own R.
     */
    override val actionId: Int = R.id.action_popularFragment_to_articleActivity

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changes a caller makes to one
        // Bundle do not reach later reads.
        val result = Bundle()
        result.putStringArray("content_ids", this.contentIds)
        result.putInt("focused_index", this.focusedIndex)
        result.putBoolean("is_from_deeplink", this.isFromDeeplink)
        return result
      }
  }

  private data class ActionPopularFragmentToIndexActivity(
    private val contentId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_popularFragment_to_indexActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
      }
  }

  private data class ActionPopularFragmentToWeb(
    private val url: String,
    private val isExternal: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_popularFragment_to_web

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putBoolean("is_external", this.isExternal)
        return result
      }
  }

  companion object {
    /**
     * With the defaults, the first content id is focused and the navigation is marked as not
     * coming from a deeplink.
     */
    fun actionPopularFragmentToArticleActivity(
      contentIds: Array<String>,
      focusedIndex: Int = 0,
      isFromDeeplink: Boolean = false
    ): NavDirections = ActionPopularFragmentToArticleActivity(contentIds, focusedIndex, isFromDeeplink)

    fun actionPopularFragmentToIndexActivity(contentId: String): NavDirections =
            ActionPopularFragmentToIndexActivity(contentId)

    /**
     * Both parameters are required here, unlike the article action, whose extra arguments have
     * defaults.
     */
    fun actionPopularFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
            ActionPopularFragmentToWeb(url, isExternal)
  }
}
