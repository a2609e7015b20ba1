package uk.co.quarator.appcore.renderer.internal.appcoretheme

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * Draws content in the app-core theme of the given service (News unless told otherwise) with the
 * neutral page spacing, as a renderer without a page theme of its own does.
 */
@Composable
fun SelectAppCoreTheme(service: Service = Service.News, content: @Composable () -> Unit) =
    AppCoreThemeImpl(service = service).Apply(content)
