/*
 * Applies a fixed dark look to a block of UI. Apply overrides the extended-colour and asset
 * locals, then wraps the content in MaterialTheme with the stored dark scheme and the shared
 * service typography.
 */
package uk.co.quarator.appcore.renderer.theme.customtheme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import uk.co.quarator.appcore.renderer.theme.api.ServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.model.ExtendedColors
import uk.co.quarator.appcore.renderer.theme.assets.LocalAssets
import uk.co.quarator.appcore.renderer.theme.assets.selectAssets
import uk.co.quarator.appcore.renderer.theme.color.LocalExtendedColors

internal data class ForceDarkModeTheme(
    val darkColorScheme: ColorScheme,
    val darkExtendedColors: ExtendedColors,
) : ThemeApplicator {
    @Composable
    override fun Apply(content: @Composable () -> Unit) {
        // The locals are provided outside MaterialTheme so content sees the dark extended colours
        // and assets alongside the dark scheme. The overrides reach only this content.
        CompositionLocalProvider(
            LocalExtendedColors provides darkExtendedColors,
            LocalAssets provides selectAssets(true),
        ) {
            MaterialTheme(
                colorScheme = darkColorScheme,
                typography = ServiceTheme.typography,
                content = content,
            )
        }
    }
}
