/*
 * Opens a presentation that holds several renderer links as one article screen, passing every link
 * URI and the position of the clicked URL. navigate passes a launch action to consume. When that
 * action runs, it casts the presentation and builds the article intent. It then starts the intent
 * directly, or for deep links starts it with a discovery screen as its parent.
 */
package uk.co.quarator.chrysalis.navigation.destinations.presentation

import android.content.Context
import android.content.Intent
import uk.co.quarator.chrysalis.article.ui.ArticleActivity
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity
import uk.co.quarator.chrysalis.navigation.util.consume
import uk.co.quarator.chrysalis.navigation.util.launch
import uk.co.quarator.chrysalis.navigation.util.launchFromDeeplink
import uk.co.quarator.rubik.content.presentation.MultipleRendererPresentation
import uk.co.quarator.rubik.content.presentation.Presentation
import javax.inject.Inject

class MultipleRenderer @Inject constructor() : PresentationDestination {

    /**
     * Called twice per launch, and each call maps the links again into a fresh array in link
     * order.
     */
    private fun getRendererUrls(presentation: MultipleRendererPresentation) =
            presentation.rendererLinks.map { it.destination.uri }.toTypedArray()

    override fun navigate(context: Context, url: String, presentation: Presentation, fromDeeplink: Boolean) =
        consume(LaunchMultipleAction(context, url, presentation, fromDeeplink))

    private inner class LaunchMultipleAction(
        private val context: Context,
        private val url: String,
        private val presentation: Presentation,
        private val fromDeeplink: Boolean
    ) : () -> Unit {

        override fun invoke() {
            // This cast throws ClassCastException if navigate was given any other presentation
            // type.
            val presentation = presentation as MultipleRendererPresentation
            val intent = Intent(context, ArticleActivity::class.java)
            // Focus the clicked url, falling back to the first one when it is not in the list
            val index = getRendererUrls(presentation).indexOfFirst { it == url }.coerceAtLeast(0)
            intent.putExtra("extra_content_urls", getRendererUrls(presentation))
            // Example: with URIs [a, b, c], url c gives index 2, while url d gives -1, which is
            // raised to 0.
            intent.putExtra("extra_focused_index", index)

            if (fromDeeplink) {
                val parentIntent = Intent(context, DiscoveryActivity::class.java)
                launchFromDeeplink(context, parentIntent, intent)
            } else {
                launch(intent, context)
            }
        }
    }
}
