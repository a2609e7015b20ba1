/*
 * Builds NavDirections for three navigations out of the videos screen: to a web page, to an
 * article activity and to an index activity. Each companion factory wraps its arguments in a
 * private class. That class's actionId names a navigation-mapper action, and its arguments getter
 * writes the values into a new Bundle under fixed string keys. Instances compare and hash by
 * argument value, so two directions built from equal arguments are equal.
 */
package uk.co.quarator.chrysalis.videosscreen

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion functions as the only way to obtain directions.
 */
class VideosFragmentDirections private constructor() {
    companion object {
        fun actionVideosFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
            ActionVideosFragmentToWeb(url, isExternal)

        /**
         * A caller that passes only the ids gets focusedIndex 0 and isFromDeeplink false.
         */
        fun actionVideosFragmentToArticleActivity(
            contentIds: Array<String>,
            focusedIndex: Int = 0,
            isFromDeeplink: Boolean = false
        ): NavDirections =
            ActionVideosFragmentToArticleActivity(contentIds, focusedIndex, isFromDeeplink)

        fun actionVideosFragmentToIndexActivity(contentId: String): NavDirections =
            ActionVideosFragmentToIndexActivity(contentId)
    }

    private class ActionVideosFragmentToWeb(
        private val url: String,
        private val isExternal: Boolean
    ) : NavDirections {
        override val actionId: Int get() =
            uk.co.quarator.chrysalis.navigation.mapper.R.id.action_videosFragment_to_web

        /**
         * A new Bundle is built on every read, and the receiving destination has to read exactly
         * these keys.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("url", this.url)
            result.putBoolean("is_external", this.isExternal)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionVideosFragmentToWeb) return false
            if (this.url != other.url) return false
            if (this.isExternal != other.isExternal) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash is url's hash times 31, plus the Boolean's hash. For example, with url "a"
            // (hash 97) and true (hash 1231), the result is 97*31 + 1231 = 4238.
            var result = (this.url.hashCode() * 31)
            result += this.isExternal.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionVideosFragmentToWeb(url=${url}, isExternal=${isExternal})"
        }
    }

    private class ActionVideosFragmentToArticleActivity(
        private val contentIds: Array<String>,
        private val focusedIndex: Int,
        private val isFromDeeplink: Boolean,
    ) : NavDirections {
        override val actionId: Int get() =
            uk.co.quarator.chrysalis.navigation.mapper.R.id.action_videosFragment_to_articleActivity

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putStringArray("content_ids", this.contentIds)
            result.putInt("focused_index", this.focusedIndex)
            result.putBoolean("is_from_deeplink", this.isFromDeeplink)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionVideosFragmentToArticleActivity) return false
            // The arrays are compared by content, because == on an Array compares only references.
            if (!contentIds.contentEquals(other.contentIds)) return false
            if (focusedIndex != other.focusedIndex) return false
            if (isFromDeeplink != other.isFromDeeplink) return false
            return true
        }

        override fun hashCode(): Int {
            // contentHashCode keeps the hash consistent with the content-based equals. With array
            // hash h, index 2 and false, the result is (h*31 + 2)*31 + 1237.
            var result = (contentIds.contentHashCode() * 31)
            result += focusedIndex
            result = (result * 31)
            result += isFromDeeplink.hashCode()
            return result
        }

        override fun toString(): String {
            // contentToString prints the elements instead of the array's identity.
            return "ActionVideosFragmentToArticleActivity(contentIds=${contentIds.contentToString()}, focusedIndex=$focusedIndex, isFromDeeplink=$isFromDeeplink)"
        }
    }

    private class ActionVideosFragmentToIndexActivity(
        private val contentId: String
    ) : NavDirections {
        override val actionId: Int get() =
            uk.co.quarator.chrysalis.navigation.mapper.R.id.action_videosFragment_to_indexActivity

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("content_id", this.contentId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionVideosFragmentToIndexActivity) return false
            if (this.contentId != other.contentId) return false
            return true
        }

        /**
         * The hash uses contentId alone, matching equals, which compares only that field.
         */
        override fun hashCode(): Int = this.contentId.hashCode()

        override fun toString(): String {
            return "ActionVideosFragmentToIndexActivity(contentId=${contentId})"
        }
    }
}
