package uk.co.quarator.appcore.renderer.shared

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.shared.appcoretheme.PublishedAppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.interaction.EventHandler
import uk.co.quarator.appcore.renderer.shared.theme.PublishedAppTheme

/**
 * Draws content items with the plugin registered for each item's type, in the renderer's themes,
 * and passes the events the items raise to [eventReceiver].
 */
interface AppCoreRenderer {
    val theme: PublishedAppTheme
    val appCoreTheme: PublishedAppCoreTheme
    val eventReceiver: EventHandler

    @Composable
    fun ComposableForData(data: Content)
}
