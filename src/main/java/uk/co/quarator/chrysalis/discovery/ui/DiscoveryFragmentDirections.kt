/*
 * Builds the navigation requests that a screen hands to the navigation controller, each pairing a
 * fixed action id with a Bundle of named arguments. The outer class can't be instantiated and
 * every nested request class is private, so callers get requests only through the companion
 * factory functions and see them as plain NavDirections. Each request rebuilds its Bundle on every
 * read of arguments, so callers can't change a shared copy. Destinations with no arguments use
 * ActionOnlyNavDirections instead of a nested class. The equality, hashing and string methods are
 * written out so that array fields are compared and printed by their elements.
 */
package uk.co.quarator.chrysalis.discovery.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.navigation.mapper.R

/**
 * The private constructor leaves the companion object as the only entry point; no instance of the
 * outer class is ever made.
 */
public class DiscoveryFragmentDirections private constructor() {
  private
      data
      /**
       * Request to open the article screen on a list of contents, starting at focusedIndex.
       * Because contentIds is an Array, a data class's default equals would compare array
       * identity, so equals, hashCode and toString below are overridden.
       */
      class DiscoveryToArticleActivityDirections(
          val contentIds: Array<String>,
          val focusedIndex: Int,
          val isFromDeeplink: Boolean
  ) : NavDirections {
    /**
     * The action id is the same for every instance; only the arguments vary between requests of
     * this kind.
     */
    public override val actionId: Int = R.id.action_discoveryFragment_to_articleActivity

    /**
     * Each read makes a new Bundle, and the keys written here are the names the receiving screen
     * has to read back, so renaming a key on one side alone would lose that value.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("content_ids", this.contentIds)
        result.putInt("focused_index", this.focusedIndex)
        result.putBoolean("is_from_deeplink", this.isFromDeeplink)
        return result
      }

    /**
     * Two requests with different array objects holding the same strings in the same order are
     * equal, because contentEquals compares elements. The class check also makes a request of
     * another nested type unequal even if its fields match.
     */
    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as DiscoveryToArticleActivityDirections
      if (!contentIds.contentEquals(other.contentIds)) return false
      if (focusedIndex != other.focusedIndex) return false
      if (isFromDeeplink != other.isFromDeeplink) return false

      return true
    }

    /**
     * Kept consistent with equals by hashing the array's contents. With an empty contentIds,
     * focusedIndex 0 and isFromDeeplink false: contentHashCode gives 1, then 31*1+0 = 31, then
     * 31*31+1237 = 2198, where 1237 is the hash of false.
     */
    public override fun hashCode(): Int {
      var result
          = contentIds.contentHashCode()
      result = 31 * result + (focusedIndex.hashCode())
      result = 31 * result + (isFromDeeplink.hashCode())
      return result
    }

    /**
     * contentToString prints the array's elements rather than its identity hash, so two equal
     * requests print the same text.
     */
    public override fun toString(): String {
      return "ActionDiscoveryFragmentToArticleActivity(contentIds=" +
               "${contentIds.contentToString()}, focusedIndex=${focusedIndex}, isFromDeeplink=${isFromDeeplink})"
    }
  }

  /**
   * Same content list and index as the article-activity request, but it targets the article graph
   * and carries two swipe-event strings in place of the deeplink flag.
   */
  private
      data
      class DiscoveryToArticleGraphDirections(
          val contentIds: Array<String>,
          val focusedIndex: Int,
          val swipeEventCategory: String,
          val swipeEventAction: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_discoveryFragment_to_articleGraph

    /**
     * Both swipe strings are always written, even when they hold the factory's empty defaults, so
     * the receiver always finds those keys.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("content_ids", this.contentIds)
        result.putInt("focused_index", this.focusedIndex)
        result.putString("swipe_event_category", this.swipeEventCategory)
        result.putString("swipe_event_action", this.swipeEventAction)
        return result
      }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as DiscoveryToArticleGraphDirections
      if (!contentIds.contentEquals(other.contentIds)) return false
      if (focusedIndex != other.focusedIndex) return false
      if (swipeEventCategory != other.swipeEventCategory) return false
      if (swipeEventAction != other.swipeEventAction) return false

      return true
    }

    /**
     * Same 31-multiplier chain as the other requests, over the array contents and then each field
     * in the order equals compares them.
     */
    public override fun hashCode(): Int {
      var result
          = contentIds.contentHashCode()
      result = 31 * result + (focusedIndex.hashCode())
      result = 31 * result + (swipeEventCategory.hashCode())
      result = 31 * result + (swipeEventAction.hashCode())
      return result
    }

    public override fun toString(): String {
      return "ActionDiscoveryFragmentToArticleGraph(contentIds=" +
               "${contentIds.contentToString()}, focusedIndex=${focusedIndex}, swipeEventCategory=${swipeEventCategory}, swipeEventAction=${swipeEventAction})"
    }
  }

  private
      data
      /**
       * Request for the vertical video screen, carrying a single content id and a start position
       * rather than a list.
       */
      class DiscoveryToVerticalVideoDirections(
          val contentId: String,
          val selectedPosition: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_discoveryFragment_to_verticalVideoActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        result.putInt("selected_position", this.selectedPosition)
        return result
      }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as DiscoveryToVerticalVideoDirections
      if (contentId != other.contentId) return false
      if (selectedPosition != other.selectedPosition) return false

      return true
    }

    public override fun hashCode(): Int {
      var result
          = contentId.hashCode()
      result = 31 * result + (selectedPosition.hashCode())
      return result
    }

    public override fun toString(): String {
      return "ActionDiscoveryFragmentToVerticalVideoActivity(contentId=" +
               "${contentId}, selectedPosition=${selectedPosition})"
    }
  }

  private
      data
      /**
       * Has the same url and is_external keys as DiscoveryToWebDirections, but it uses the article
       * fragment's action id. Because equals checks the class, the two are never equal even with
       * identical fields.
       */
      class ArticleToWebDirections(
          val url: String,
          val isExternal: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_articleFragment_to_web

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putBoolean("is_external", this.isExternal)
        return result
      }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as ArticleToWebDirections
      if (url != other.url) return false
      if (isExternal != other.isExternal) return false

      return true
    }

    public override fun hashCode(): Int {
      var result
          = url.hashCode()
      result = 31 * result + (isExternal.hashCode())
      return result
    }

    public override fun toString(): String {
      return "ActionArticleFragmentToWeb(url=${url}, isExternal=${isExternal})"
    }
  }

  private
      data
      /**
       * Request for the daily briefing screen with only a url argument. Its equals and hashCode
       * reduce to those of url.
       */
      class DiscoveryToDailyBriefingDirections(
          val url: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_discoveryFragment_to_dailyBriefingActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as DiscoveryToDailyBriefingDirections
      if (url != other.url) return false

      return true
    }

    public override fun hashCode(): Int {
      var result
          = url.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionDiscoveryFragmentToDailyBriefingActivity(url=${url})"
    }
  }

  private
      data
      /**
       * Index-activity request, with the same content_id key and the same shape as the index-graph
       * and video-wall requests. Only the action id and the class, which equals checks, tell them
       * apart.
       */
      class DiscoveryToIndexActivityDirections(
          val contentId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_discoveryFragment_to_indexActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
      }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as DiscoveryToIndexActivityDirections
      if (contentId != other.contentId) return false

      return true
    }

    public override fun hashCode(): Int {
      var result
          = contentId.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionDiscoveryFragmentToIndexActivity(contentId=${contentId})"
    }
  }

  private
      data
      /**
       * Targets the index graph rather than the index activity, with the same single content_id
       * argument.
       */
      class DiscoveryToIndexGraphDirections(
          val contentId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_discoveryFragment_to_indexGraph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
      }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as DiscoveryToIndexGraphDirections
      if (contentId != other.contentId) return false

      return true
    }

    public override fun hashCode(): Int {
      var result
          = contentId.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionDiscoveryFragmentToIndexGraph(contentId=${contentId})"
    }
  }

  private
      data
      /**
       * Video wall request. It carries just the content id under content_id.
       */
      class DiscoveryToVideoWallDirections(
          val contentId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_discoveryFragment_to_videoWallActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content_id", this.contentId)
        return result
      }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as DiscoveryToVideoWallDirections
      if (contentId != other.contentId) return false

      return true
    }

    public override fun hashCode(): Int {
      var result
          = contentId.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionDiscoveryFragmentToVideoWallActivity(contentId=${contentId})"
    }
  }

  private
      data
      /**
       * Discovery-side web request. Its url and is_external flag go into the Bundle unchanged.
       */
      class DiscoveryToWebDirections(
          val url: String,
          val isExternal: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_discoveryFragment_to_web

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putBoolean("is_external", this.isExternal)
        return result
      }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as DiscoveryToWebDirections
      if (url != other.url) return false
      if (isExternal != other.isExternal) return false

      return true
    }

    public override fun hashCode(): Int {
      var result
          = url.hashCode()
      result = 31 * result + (isExternal.hashCode())
      return result
    }

    public override fun toString(): String {
      return "ActionDiscoveryFragmentToWeb(url=${url}, isExternal=${isExternal})"
    }
  }

  private
      data
      /**
       * Sends only a url to the webview graph, with no is_external flag, unlike the two web
       * requests above.
       */
      class DiscoveryToWebviewGraphDirections(
          val url: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_discoveryFragment_to_webview_Graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }

    public override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as DiscoveryToWebviewGraphDirections
      if (url != other.url) return false

      return true
    }

    public override fun hashCode(): Int {
      var result
          = url.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionDiscoveryFragmentToWebviewGraph(url=${url})"
    }
  }

  /**
   * Factory functions, one per action, each returning the matching request typed as NavDirections
   * so the private classes never escape.
   */
  public companion object {
    public
        /**
         * focusedIndex defaults to 0 and isFromDeeplink to false, so a caller can pass just the
         * content ids.
         */
        fun actionDiscoveryFragmentToArticleActivity(
        contentIds: Array<String>,
        focusedIndex: Int = 0,
        isFromDeeplink: Boolean = false
  ): NavDirections = DiscoveryToArticleActivityDirections(contentIds, focusedIndex, isFromDeeplink)

    public
        /**
         * Omitted swipe values default to empty strings, which are still written into the Bundle
         * as present keys.
         */
        fun actionDiscoveryFragmentToArticleGraph(
        contentIds: Array<String>,
        focusedIndex: Int = 0,
        swipeEventCategory: String = "",
        swipeEventAction: String = ""
  ):
        NavDirections = DiscoveryToArticleGraphDirections(contentIds, focusedIndex, swipeEventCategory, swipeEventAction)

    public
        /**
         * selectedPosition defaults to 0 when the caller gives only the content id.
         */
        fun actionDiscoveryFragmentToVerticalVideoActivity(contentId: String, selectedPosition: Int
        = 0): NavDirections = DiscoveryToVerticalVideoDirections(contentId, selectedPosition)

    /**
     * Unlike the other functions here, this one uses the article fragment's action id, so it
     * belongs to navigation started from the article screen.
     */
    public fun actionArticleFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
        ArticleToWebDirections(url, isExternal)

    public fun actionDiscoveryFragmentToDailyBriefingActivity(url: String): NavDirections =
        DiscoveryToDailyBriefingDirections(url)

    public fun actionDiscoveryFragmentToIndexActivity(contentId: String): NavDirections =
        DiscoveryToIndexActivityDirections(contentId)

    public fun actionDiscoveryFragmentToIndexGraph(contentId: String): NavDirections =
        DiscoveryToIndexGraphDirections(contentId)

    /**
     * The profile graph, search, settings activity and settings fragment actions take no
     * arguments, so an ActionOnlyNavDirections holding just the action id is enough.
     */
    public fun actionDiscoveryFragmentToProfileGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_discoveryFragment_to_profile_graph)

    public fun actionDiscoveryFragmentToSearchActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_discoveryFragment_to_searchActivity)

    public fun actionDiscoveryFragmentToSettingsActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_discoveryFragment_to_settings_activity)

    public fun actionDiscoveryFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_discoveryFragment_to_settingsFragment)

    public fun actionDiscoveryFragmentToVideoWallActivity(contentId: String): NavDirections =
        DiscoveryToVideoWallDirections(contentId)

    /**
     * Has the same signature as actionArticleFragmentToWeb but returns a request with the
     * discovery action id.
     */
    public fun actionDiscoveryFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
        DiscoveryToWebDirections(url, isExternal)

    public fun actionDiscoveryFragmentToWebviewGraph(url: String): NavDirections =
        DiscoveryToWebviewGraphDirections(url)
  }
}
