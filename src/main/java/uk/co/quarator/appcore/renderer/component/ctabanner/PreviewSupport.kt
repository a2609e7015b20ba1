package uk.co.quarator.appcore.renderer.component.ctabanner

import android.content.res.Configuration
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme

/**
 * Previews a component in light and in dark mode.
 */
@Preview(name = "Light mode", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class UiModePreview

/**
 * The component on the theme's surface, in the app-core theme of the preview's mode.
 */
@Composable
internal fun ComponentPreviewWithUiModePreviews(content: @Composable () -> Unit) = SelectAppCoreTheme {
    Surface(color = AppCoreTheme.colors.surface) { content() }
}
