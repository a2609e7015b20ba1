/*
 * Builds the navigation actions that leave the article screen. Eight private NavDirections classes
 * each pair a fixed action id from the imported R with a Bundle built from their fields, and the
 * companion exposes one factory per action, typed only as NavDirections. A caller hands the result
 * to navigation, which reads actionId and arguments. The bundle keys must match what each
 * destination reads; for the self-loop they are the four keys that ArticleFragmentArgs.fromBundle
 * expects.
 */
package uk.co.quarator.chrysalis.article.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.navigation.mapper.R

/**
 * The class has no state of its own; every entry point is in the companion object.
 */
class ArticleFragmentDirections {
  /**
   * Reopens the article fragment with new content, writing the same keys ArticleFragmentArgs
   * reads, so the destination's fromBundle restores these four values.
   */
  private data class ActionArticleFragmentToArticleFragment(
    public val contentIds: Array<String>,
    public val swipeEventCategory: String,
    public val swipeEventAction: String,
    public val focusedIndex: Int
  ) : NavDirections {
    /**
     * The id names the graph action to follow, so navigation uses this value to pick the
     * destination.
     */
    public override val actionId: Int = R.id.action_articleFragment_to_articleFragment

    public override val arguments: Bundle
      /**
       * The suppression only silences a lint check and does not change runtime behaviour.
       */
      @SuppressWarnings("CheckResult")
      get() {
        // A fresh Bundle is built on every access, so changing a returned bundle does not affect
        // later reads.
        val result = Bundle()
        result.putString("swipe_event_category", this.swipeEventCategory)
        result.putString("swipe_event_action", this.swipeEventAction)
        result.putStringArray("content_ids", this.contentIds)
        result.putInt("focused_index", this.focusedIndex)
        return result
      }
  }

  /**
   * Carries is_from_deeplink but none of the swipe event fields, unlike the fragment self-loop.
   */
  private data class ActionArticleFragmentToArticleActivity(
    public val contentIds: Array<String>,
    public val focusedIndex: Int,
    public val isFromDeeplink: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_articleFragment_to_articleActivity

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putStringArray("content_ids", this.contentIds)
        result.putInt("focused_index", this.focusedIndex)
        result.putBoolean("is_from_deeplink", this.isFromDeeplink)
        return result
      }
  }

  /**
   * Both strings are required and written under content_id and selected_id for the gallery
   * destination.
   */
  private data class ActionArticleFragmentToGalleryActivity(
    public val contentId: String,
    public val selectedId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_articleFragment_to_galleryActivity

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        result.putString("selected_id", this.selectedId)
        return result
      }
  }

  /**
   * is_external travels with the url, leaving the destination to decide how the link is opened.
   */
  private data class ActionArticleFragmentToWeb(
    public val url: String,
    public val isExternal: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_articleFragment_to_web

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putBoolean("is_external", this.isExternal)
        return result
      }
  }

  /**
   * Passes url and title as plain strings; no other sharing data is included.
   */
  private data class ActionArticleFragmentToShare(
    public val url: String,
    public val title: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_articleFragment_to_share

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * This builds the same one-key bundle as ActionArticleFragmentToIndexGraph; only the action id
   * tells the two apart.
   */
  private data class ActionArticleFragmentToIndexActivity(
    public val contentId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_articleFragment_to_indexActivity

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
      }
  }

  /**
   * Same content_id bundle as the index activity action, but it targets a graph action id.
   */
  private data class ActionArticleFragmentToIndexGraph(
    public val contentId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_articleFragment_to_indexGraph

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
      }
  }

  /**
   * Sends only content_id to the video wall destination.
   */
  private data class ActionArticleFragmentToVideoWallActivity(
    public val contentId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_articleFragment_to_videoWallActivity

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
      }
  }

  /**
   * The factories return the NavDirections interface, so callers cannot reach the private classes'
   * fields. Two results are equal only if their arrays are the same instance, because data class
   * equality compares Array fields by reference.
   */
  public companion object {
    /**
     * The defaults mirror ArticleFragmentArgs: passing only arrayOf("a", "b") yields a bundle with
     * the swipe event category "", the swipe event action "" and focused_index 0.
     */
    public fun actionArticleFragmentToArticleFragment(
      contentIds: Array<String>,
      swipeEventCategory: String = "",
      swipeEventAction: String = "",
      focusedIndex: Int = 0
    ): NavDirections = ActionArticleFragmentToArticleFragment(contentIds, swipeEventCategory,
        swipeEventAction, focusedIndex)

    /**
     * If omitted, focusedIndex is 0 and isFromDeeplink is false, so callers set the flag only when
     * the navigation comes from a deep link.
     */
    public fun actionArticleFragmentToArticleActivity(
      contentIds: Array<String>,
      focusedIndex: Int = 0,
      isFromDeeplink: Boolean = false
    ): NavDirections = ActionArticleFragmentToArticleActivity(contentIds, focusedIndex,
        isFromDeeplink)

    public fun actionArticleFragmentToGalleryActivity(contentId: String, selectedId: String):
        NavDirections = ActionArticleFragmentToGalleryActivity(contentId, selectedId)

    /**
     * This factory has no defaults, so callers must state whether the url is external.
     */
    public fun actionArticleFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
        ActionArticleFragmentToWeb(url, isExternal)

    public fun actionArticleFragmentToShare(url: String, title: String): NavDirections =
        ActionArticleFragmentToShare(url, title)

    public fun actionArticleFragmentToIndexActivity(contentId: String): NavDirections =
        ActionArticleFragmentToIndexActivity(contentId)

    public fun actionArticleFragmentToIndexGraph(contentId: String): NavDirections =
        ActionArticleFragmentToIndexGraph(contentId)

    /**
     * Like the other single-id factories, it takes only a contentId and adds nothing else to the
     * bundle.
     */
    public fun actionArticleFragmentToVideoWallActivity(contentId: String): NavDirections =
        ActionArticleFragmentToVideoWallActivity(contentId)
  }
}
