package uk.co.quarator.appcore.renderer.shared.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

/**
 * An app's fonts, colours and page spacing, which it applies around renderer content.
 */
interface PublishedAppTheme {
    val fontFamily: FontFamily
    val secondaryFontFamily: FontFamily
    val serviceColors: ServiceColors
    val lightColors: AppColors
    val darkColors: AppColors
    val minimumTabletScreenWidth: Int
    val pageSpacing: PageSpacing

    @Composable
    fun Apply(content: @Composable () -> Unit)
}
