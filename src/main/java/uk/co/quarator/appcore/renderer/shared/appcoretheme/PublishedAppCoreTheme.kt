package uk.co.quarator.appcore.renderer.shared.appcoretheme

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.PageThemeImpl
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * The page spacing and service look a renderer applies around its content.
 */
interface PublishedAppCoreTheme {
    val pageTheme: PageThemeImpl
    val service: Service

    @Composable
    fun Apply(content: @Composable () -> Unit)
}
