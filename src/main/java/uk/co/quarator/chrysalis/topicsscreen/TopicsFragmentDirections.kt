/*
 * Builds the navigation directions the topics screen can follow: to an article activity, to an
 * index activity, or to a web destination. Callers use the companion factories, which return
 * private classes typed only as NavDirections. Each class pairs a fixed action id with a Bundle
 * built from its fields under fixed string keys, which must match the argument names the
 * destination reads. Equality and hashing are by value, so two directions built from the same
 * arguments compare equal.
 */
package uk.co.quarator.chrysalis.topicsscreen

import android.os.Bundle
import androidx.navigation.NavDirections
import java.util.Arrays
import uk.co.quarator.chrysalis.navigation.mapper.R

/**
 * The private constructor means this class is never instantiated; only its companion functions are
 * used.
 */
class TopicsFragmentDirections private constructor() {
    /**
     * Holds its ids as an array, so equals, hashCode and toString below use java.util.Arrays
     * helpers rather than array identity.
     */
    private class ActionTopicsFragmentToArticleActivity(
        public val contentIds: Array<String>,
        public val focusedIndex: Int,
        public val isFromDeeplink: Boolean
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_topicsFragment_to_articleActivity


        /**
         * A fresh Bundle is built on every read, so changes to one returned Bundle never reach the
         * next.
         */
        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putStringArray("content_ids", this.contentIds)
                result.putInt("focused_index", this.focusedIndex)
                result.putBoolean("is_from_deeplink", this.isFromDeeplink)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing runtime classes makes null, other types and subclasses all unequal; a null
            // other gives a null class, which never matches.
            if (other?.javaClass != javaClass) return false

            other as ActionTopicsFragmentToArticleActivity

            // Arrays.equals compares element by element, so two directions built from separate
            // arrays holding the same ids are equal.
            if (!Arrays.equals(this.contentIds, other.contentIds)) return false
            if (this.focusedIndex != other.focusedIndex) return false
            if (this.isFromDeeplink != other.isFromDeeplink) return false

            return true
        }

        public override fun hashCode(): Int {
            // Folds each field in with a multiplier of 31; for ids ["a"], index 2 and true: 31 +
            // 97 = 128, then 31 × 128 + 2 = 3970, then 31 × 3970 + 1231 = 124301.
            var result = Arrays.hashCode(this.contentIds)
            result = 31 * result + this.focusedIndex.hashCode()
            result = 31 * result + this.isFromDeeplink.hashCode()
            return result
        }

        /**
         * Arrays.toString prints the ids themselves instead of an array reference.
         */
        public override fun toString(): String =
                "ActionTopicsFragmentToArticleActivity(contentIds=${Arrays.toString(this.contentIds)}, focusedIndex=${this.focusedIndex}, isFromDeeplink=${this.isFromDeeplink})"
    }

    private class ActionTopicsFragmentToIndexActivity(
        public val contentId: String
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_topicsFragment_to_indexActivity


        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putString("content_id", this.contentId)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionTopicsFragmentToIndexActivity

            if (this.contentId != other.contentId) return false

            return true
        }

        /**
         * Hashes only contentId, which matches equals comparing only that field.
         */
        public override fun hashCode(): Int = this.contentId.hashCode()

        public override fun toString(): String =
                "ActionTopicsFragmentToIndexActivity(contentId=${this.contentId})"
    }

    private class ActionTopicsFragmentToWeb(
        public val url: String,
        public val isExternal: Boolean
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_topicsFragment_to_web


        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                result.putBoolean("is_external", this.isExternal)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionTopicsFragmentToWeb

            if (this.url != other.url) return false
            if (this.isExternal != other.isExternal) return false

            return true
        }

        public override fun hashCode(): Int {
            var result = this.url.hashCode()
            result = 31 * result + this.isExternal.hashCode()
            return result
        }

        public override fun toString(): String =
                "ActionTopicsFragmentToWeb(url=${this.url}, isExternal=${this.isExternal})"
    }

    public companion object {
        /**
         * focusedIndex defaults to 0 and isFromDeeplink to false, so callers may pass just the
         * ids.
         */
        public fun actionTopicsFragmentToArticleActivity(
            contentIds: Array<String>,
            focusedIndex: Int = 0,
            isFromDeeplink: Boolean = false
        ): NavDirections = ActionTopicsFragmentToArticleActivity(contentIds, focusedIndex,
                isFromDeeplink)


        public fun actionTopicsFragmentToIndexActivity(contentId: String):
                NavDirections = ActionTopicsFragmentToIndexActivity(contentId)


        /**
         * Neither argument has a default; both the URL and the external flag must be given.
         */
        public fun actionTopicsFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
                ActionTopicsFragmentToWeb(url, isExternal)

    }
}
