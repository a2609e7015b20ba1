/*
 * Opens a single-renderer presentation. navigate passes consume an action that casts the
 * presentation, picks the target screen from its canShare flag and starts it. When the launch came
 * from a deep link, the action adds a discovery screen as the parent.
 */
package uk.co.quarator.chrysalis.navigation.destinations.presentation

import android.content.Context
import android.content.Intent
import uk.co.quarator.chrysalis.article.ui.ArticleActivity
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity
import uk.co.quarator.chrysalis.index.ui.IndexActivity
import uk.co.quarator.chrysalis.navigation.util.consume
import uk.co.quarator.chrysalis.navigation.util.launch
import uk.co.quarator.chrysalis.navigation.util.launchFromDeeplink
import uk.co.quarator.rubik.content.presentation.Presentation
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import javax.inject.Inject

class SingleRenderer @Inject constructor() : PresentationDestination {

    /**
     * Shareable presentations open an article screen with the URL as a one-element URL list, while
     * others open an index screen with the URL as its content id.
     */
    private fun createIntent(presentation: SingleRendererPresentation, context: Context, url: String) =
        if (presentation.canShare) {
            Intent(context, ArticleActivity::class.java).apply {
                putExtra("extra_content_urls", arrayOf(url))
            }
        } else {
            Intent(context, IndexActivity::class.java).apply {
                putExtra("arg_content_id", url)
            }
        }


    override fun navigate(context: Context, url: String, presentation: Presentation, fromDeeplink: Boolean) =
        consume(LaunchSingleAction(context, url, presentation, fromDeeplink))

    private inner class LaunchSingleAction(
        private val context: Context,
        private val url: String,
        private val presentation: Presentation,
        private val fromDeeplink: Boolean
    ) : () -> Unit {

        override fun invoke() {
            // This cast throws ClassCastException when navigate received any other presentation
            // type.
            val presentation = presentation as SingleRendererPresentation
            val intent = createIntent(presentation, context, url)
            // Deep-link launches pass a discovery parent intent along to launchFromDeeplink, while
            // other launches start the intent alone.
            if (fromDeeplink) {
                val parentIntent = Intent(context, DiscoveryActivity::class.java)
                launchFromDeeplink(context, parentIntent, intent)
            } else {
                launch(intent, context)
            }
        }
    }
}
