/*
 * Checks, under Robolectric, that the app's navigation XML holds the actions that the generated
 * directions classes use. inflate parses a graph resource into a tree of Node objects, each
 * keeping its actions and its parent. startOf reads a graph's start destination. assertLeads looks
 * up each direction's action id, starting from a named destination and moving out through its
 * enclosing graphs, then requires the target id to exist somewhere in the same tree. The argument
 * values given to the directions factories only let the directions be built; only each direction's
 * actionId is checked.
 */
package uk.co.quarator.chrysalis.navigation

import android.content.Context
import androidx.navigation.NavDirections
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.xmlpull.v1.XmlPullParser
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.quarator.chrysalis.article.ui.ArticleFragmentDirections
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragmentDirections
import uk.co.quarator.chrysalis.discovery.ui.TopStoriesFragmentDirections
import uk.co.quarator.chrysalis.index.ui.IndexFragmentDirections
import uk.co.quarator.chrysalis.videosscreen.VideosFragmentDirections
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragmentDirections
import uk.co.quarator.deeplink.ui.DeepLinkFragmentDirections

/** Every action the screens' directions navigate by must lead from their destination somewhere in its graph. */
@RunWith(RobolectricTestRunner::class)
class NavigationGraphsTest {
    /**
     * Namespace URIs the parser needs to read android:id, app:destination and app:startDestination
     * from the compiled XML.
     */
    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
        const val APP = "http://schemas.android.com/apk/res-auto"
    }

    /**
     * Robolectric's application, whose resources hold the app's compiled XML and id resources.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * One element of a graph: its id, and the node it sits in, which is null only for the root.
     */
    private class Node(val id: Int, val parent: Node?) {
        // Maps an action id to a destination id, as read from the element's action tags; a
        // repeated action id keeps the last one read.
        val actions = mutableMapOf<Int, Int>()
        val children = mutableListOf<Node>()
        // Searches this node and everything nested under it, depth first, and returns the first
        // node whose id matches, or null.
        fun find(id: Int): Node? = if (this.id == id) this else children.firstNotNullOfOrNull { it.find(id) }
        /** An action is looked up on the destination first, then on the graphs around it. */
        fun action(id: Int): Int? = actions[id] ?: parent?.action(id)
    }

    /**
     * Resolves a name to the app's id resource; getIdentifier gives 0 when no id has that name.
     */
    private fun id(name: String) = context.resources.getIdentifier(name, "id", context.packageName)

    /** Reads a graph's destinations and actions from its linked XML. */
    private fun inflate(name: String): Node {
        // The parser starts before the first event, so the loop below calls next() before it reads
        // each event type.
        val parser = context.resources.getXml(context.resources.getIdentifier(name, "xml", context.packageName))
        // current is the innermost element still open; root is the first element read, which is
        // the outermost one.
        var current: Node? = null
        var root: Node? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> {
                    // Elements without an android:id get 0.
                    val id = parser.getAttributeResourceValue(ANDROID, "id", 0)
                    if (parser.name == "action") {
                        // An action belongs to the open element around it and is stored as its
                        // destination's resource id, or 0 if it has none; an action with no
                        // element around it would throw here.
                        current!!.actions[id] = parser.getAttributeResourceValue(APP, "destination", 0)
                    } else if (parser.name != "argument") {
                        // Every element other than an action or an argument opens a new node under
                        // the current one, so nesting in the XML becomes nesting in the tree.
                        val node = Node(id, current)
                        current?.children?.add(node)
                        if (root == null) root = node
                        current = node
                    }
                }
                // Closing tags follow the opening rule: only elements that opened a node move
                // current back to its parent, which keeps the tree in step with the XML.
                XmlPullParser.END_TAG -> if (parser.name != "action" && parser.name != "argument") current = current?.parent
            }
        }
        // Throws if the resource has no elements.
        return root!!
    }

    /**
     * Returns the root element's app:startDestination, or 0 if it lacks one.
     */
    private fun startOf(name: String): Int {
        val parser = context.resources.getXml(context.resources.getIdentifier(name, "xml", context.packageName))
        // Skips every event up to the first opening tag, which is the root element.
        while (parser.next() != XmlPullParser.START_TAG) Unit
        return parser.getAttributeResourceValue(APP, "startDestination", 0)
    }

    /**
     * Fails with the destination's name if the destination is not in the graph, and with the
     * destination and action names if no action is found from it. For example, an action declared
     * only on the graph around a destination is still found through the parent chain.
     */
    private fun assertLeads(graph: Node, from: String, vararg directions: NavDirections) {
        val source = graph.find(id(from))
        assertNotNull(from, source)
        directions.forEach {
            val destination = source!!.action(it.actionId)
            assertNotNull("$from: ${context.resources.getResourceEntryName(it.actionId)}", destination)
            // The target may be anywhere in the tree, not only next to the source.
            assertNotNull(graph.find(destination!!))
        }
    }

    @Test
    fun bottomNavigationStartsOnDiscoveryAndItsTabsLeadOn() {
        val graph = inflate("bottom_nav_graph")
        // The bottom navigation graph starts on the discovery graph; the two are compared by
        // resource id.
        assertEquals(id("discovery_graph"), startOf("bottom_nav_graph"))
        assertLeads(
            graph, "topStoriesFragment",
            TopStoriesFragmentDirections.actionTopStoriesFragmentToArticleActivity(arrayOf("a")),
            TopStoriesFragmentDirections.actionTopStoriesFragmentToIndexActivity("i"),
            TopStoriesFragmentDirections.actionTopStoriesFragmentToVideoWallActivity("v"),
            TopStoriesFragmentDirections.actionTopStoriesFragmentToWeb("u", false)
        )
        assertLeads(
            graph, "videosFragment",
            VideosFragmentDirections.actionVideosFragmentToArticleActivity(arrayOf("a")),
            VideosFragmentDirections.actionVideosFragmentToIndexActivity("i"),
            VideosFragmentDirections.actionVideosFragmentToWeb("u", false)
        )
        // A section opened inside the home leads on by the index's directions with bottom navigation on.
        assertLeads(
            graph, "indexGraphFragment",
            IndexFragmentDirections.actionIndexFragmentToArticleGraph(arrayOf("a")),
            IndexFragmentDirections.actionIndexFragmentToIndexFragment("i"),
            IndexFragmentDirections.actionIndexFragmentToVideoWallActivity("v"),
            IndexFragmentDirections.actionIndexFragmentToVerticalVideoActivity("v", 1),
            IndexFragmentDirections.actionIndexFragmentToWebviewGraph("u"),
            IndexFragmentDirections.actionIndexFragmentToWebBrowser("u", true)
        )
        // A story opened inside the home leads on by the article screen's directions.
        assertLeads(
            graph, "articleGraphPager",
            ArticleFragmentDirections.actionArticleFragmentToArticleFragment(arrayOf("a")),
            ArticleFragmentDirections.actionArticleFragmentToArticleActivity(arrayOf("a")),
            ArticleFragmentDirections.actionArticleFragmentToGalleryActivity("a", "p"),
            ArticleFragmentDirections.actionArticleFragmentToWeb("u", false),
            ArticleFragmentDirections.actionArticleFragmentToShare("u", "t"),
            ArticleFragmentDirections.actionArticleFragmentToIndexActivity("i"),
            ArticleFragmentDirections.actionArticleFragmentToIndexGraph("i"),
            ArticleFragmentDirections.actionArticleFragmentToVideoWallActivity("v")
        )
    }

    /**
     * Each graph is parsed on its own, so these actions are found only within index_graph or
     * deeplink_graph.
     */
    @Test
    fun indexAndDeepLinkDirectionsLeadToTheirDestinations() {
        assertLeads(
            inflate("index_graph"), "indexFragment",
            IndexFragmentDirections.actionIndexFragmentToArticleGraph(arrayOf("a")),
            IndexFragmentDirections.actionIndexFragmentToArticleActivity(arrayOf("a")),
            IndexFragmentDirections.actionIndexFragmentToIndexFragment("i"),
            IndexFragmentDirections.actionIndexFragmentToIndexActivity("i"),
            IndexFragmentDirections.actionIndexFragmentToVideoWallActivity("v"),
            IndexFragmentDirections.actionIndexFragmentToVerticalVideoActivity("v", 1),
            IndexFragmentDirections.actionIndexFragmentToWebviewGraph("u"),
            IndexFragmentDirections.actionIndexFragmentToWebBrowser("u", true)
        )
        assertLeads(
            inflate("deeplink_graph"), "deeplinkFragment",
            DeepLinkFragmentDirections.actionDeeplinkFragmentToNetworkErrorFragment("m"),
            DeepLinkFragmentDirections.actionDeeplinkFragmentToPushUnavailableFragment("m"),
            DeepLinkFragmentDirections.actionDeeplinkFragmentToArticleActivity(arrayOf("a")),
            DeepLinkFragmentDirections.actionDeeplinkFragmentToVideoWallActivity("v"),
            DeepLinkFragmentDirections.actionDeeplinkFragmentToIndexActivity("i"),
            DeepLinkFragmentDirections.actionDeeplinkFragmentToVerticalVideoActivity("v"),
            DeepLinkFragmentDirections.actionDeeplinkFragmentToWeb("u", false)
        )
    }

    @Test
    fun webBrowserAndDailyBriefingDirectionsLeadOn() {
        // The web browser graph starts on its web fragment.
        assertEquals(id("webFragment"), startOf("web_browser_graph"))
        assertLeads(
            inflate("web_browser_graph"), "webFragment",
            WebBrowserFragmentDirections.actionWebFragmentToWebFragment("u"),
            WebBrowserFragmentDirections.actionWebFragmentToArticleActivity(arrayOf("a")),
            WebBrowserFragmentDirections.actionWebFragmentToArticleGraph(arrayOf("a")),
            WebBrowserFragmentDirections.actionWebFragmentToIndexActivity("i"),
            WebBrowserFragmentDirections.actionWebFragmentToIndexGraph("i"),
            WebBrowserFragmentDirections.actionWebFragmentToDailyBriefingActivity("d")
        )
        // A briefing address that resolves to a link leaves the briefing by the discovery screen's web direction.
        assertLeads(
            inflate("daily_briefing_graph"), "dailyBriefingFragment",
            DiscoveryFragmentDirections.actionDiscoveryFragmentToWebviewGraph("u")
        )
    }
}
