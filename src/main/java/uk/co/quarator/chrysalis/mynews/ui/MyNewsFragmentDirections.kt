/*
 * Builds the navigation requests that leave the My News screen. Each companion factory wraps its
 * arguments in a private NavDirections data class, which pairs a fixed action id from the imported
 * R with a Bundle of those arguments. A caller hands the result to the navigation controller,
 * which uses actionId to find the destination and arguments to fill it. Nothing is shared, and the
 * objects hold only vals.
 */
package uk.co.quarator.chrysalis.mynews.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.navigation.mapper.R

/**
 * The private constructor leaves the companion factories as the way in, and since they return the
 * NavDirections interface, callers never depend on the concrete data classes.
 */
class MyNewsFragmentDirections private constructor() {
    private data class ActionMyNewsFragmentToIndexActivity(
        val contentId: String
    ) : NavDirections {
        /**
         * This must name an action reachable from the current destination in the navigation graph,
         * or the navigation controller rejects the request.
         */
        override val actionId: Int = R.id.action_myNewsFragment_to_indexActivity

        override val arguments: Bundle
            get() = Bundle().apply {
                // The getter builds a new Bundle on every read. The "content_id" key is the
                // contract with the receiving screen, which must read the same key. The this@
                // label makes explicit that the value comes from the data class, not from the
                // Bundle that apply makes the receiver.
                putString("content_id", this@ActionMyNewsFragmentToIndexActivity.contentId)
            }
    }

    private data class ActionMyNewsFragmentToArticleActivity(
        val contentIds: Array<String>,
        val focusedIndex: Int,
        val isFromDeeplink: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_myNewsFragment_to_articleActivity

        override val arguments: Bundle
            get() = Bundle().apply {
                putStringArray("content_ids", this@ActionMyNewsFragmentToArticleActivity.contentIds)
                // focused_index is meant as a position in content_ids, but nothing here checks the
                // range. A focusedIndex of 5 with three ids is passed on unchanged.
                putInt("focused_index", this@ActionMyNewsFragmentToArticleActivity.focusedIndex)
                putBoolean("is_from_deeplink", this@ActionMyNewsFragmentToArticleActivity.isFromDeeplink)
            }
    }

    private data class ActionMyNewsFragmentToVideoWallActivity(
        val contentId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_myNewsFragment_to_videoWallActivity

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("content_id", this@ActionMyNewsFragmentToVideoWallActivity.contentId)
            }
    }

    private data class ActionArticleFragmentToWeb(
        val url: String,
        val isExternal: Boolean
    ) : NavDirections {
        /**
         * This action id is named for the article fragment, while its url and is_external keys
         * match ActionMyNewsFragmentToWebBrowser.
         */
        override val actionId: Int = R.id.action_articleFragment_to_web

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", this@ActionArticleFragmentToWeb.url)
                putBoolean("is_external", this@ActionArticleFragmentToWeb.isExternal)
            }
    }

    private data class ActionMyNewsFragmentToIndexGraph(
        val contentId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_myNewsFragment_to_indexGraph

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("content_id", this@ActionMyNewsFragmentToIndexGraph.contentId)
            }
    }

    private data class ActionMyNewsFragmentToArticleGraph(
        val contentIds: Array<String>,
        val focusedIndex: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_myNewsFragment_to_articleGraph

        override val arguments: Bundle
            get() = Bundle().apply {
                putStringArray("content_ids", this@ActionMyNewsFragmentToArticleGraph.contentIds)
                putInt("focused_index", this@ActionMyNewsFragmentToArticleGraph.focusedIndex)
            }
    }

    private data class ActionMyNewsFragmentToWebviewGraph(
        val url: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_myNewsFragment_to_webview_graph

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", this@ActionMyNewsFragmentToWebviewGraph.url)
            }
    }

    private data class ActionMyNewsFragmentToWebBrowser(
        val url: String,
        val isExternal: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_myNewsFragment_to_webBrowser

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", this@ActionMyNewsFragmentToWebBrowser.url)
                putBoolean("is_external", this@ActionMyNewsFragmentToWebBrowser.isExternal)
            }
    }

    companion object {
        fun actionMyNewsFragmentToIndexActivity(contentId: String): NavDirections =
            ActionMyNewsFragmentToIndexActivity(contentId)

        /**
         * With the defaults, passing only arrayOf("a", "b") opens at index 0 with is_from_deeplink
         * false.
         */
        fun actionMyNewsFragmentToArticleActivity(
            contentIds: Array<String>,
            focusedIndex: Int = 0,
            isFromDeeplink: Boolean = false
        ): NavDirections = ActionMyNewsFragmentToArticleActivity(contentIds, focusedIndex,
                isFromDeeplink)

        fun actionMyNewsFragmentToVideoWallActivity(contentId: String): NavDirections =
            ActionMyNewsFragmentToVideoWallActivity(contentId)

        fun actionArticleFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
            ActionArticleFragmentToWeb(url, isExternal)

        /**
         * An action with no arguments uses the library's ActionOnlyNavDirections, whose arguments
         * is an empty Bundle.
         */
        fun actionMyNewsFragmentToEditMyNewsActivity(): NavDirections =
            ActionOnlyNavDirections(R.id.action_myNewsFragment_to_editMyNewsActivity)

        fun actionMyNewsFragmentToIndexGraph(contentId: String): NavDirections =
            ActionMyNewsFragmentToIndexGraph(contentId)

        /**
         * This takes the same ids and index as the activity variant, but puts no is_from_deeplink
         * key.
         */
        fun actionMyNewsFragmentToArticleGraph(
            contentIds: Array<String>,
            focusedIndex: Int = 0
        ): NavDirections = ActionMyNewsFragmentToArticleGraph(contentIds, focusedIndex)

        fun actionMyNewsFragmentToWebviewGraph(url: String): NavDirections =
            ActionMyNewsFragmentToWebviewGraph(url)

        /**
         * The keys are the same as in actionArticleFragmentToWeb, but they travel under the My
         * News web browser action id.
         */
        fun actionMyNewsFragmentToWebBrowser(url: String, isExternal: Boolean): NavDirections =
            ActionMyNewsFragmentToWebBrowser(url, isExternal)
    }
}
