package uk.co.quarator.appcore.renderer.internal.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontFamily
import uk.co.quarator.appcore.renderer.internal.theme.assets.AdaptiveAssets
import uk.co.quarator.appcore.renderer.internal.theme.assets.LocalAssets
import uk.co.quarator.appcore.renderer.internal.theme.space.size.appSizes
import uk.co.quarator.appcore.renderer.internal.theme.space.size.localSizes
import uk.co.quarator.appcore.renderer.shared.theme.AppColors
import uk.co.quarator.appcore.renderer.shared.theme.PageSpacing
import uk.co.quarator.appcore.renderer.shared.theme.ServiceColors

/**
 * The page spacing of the app theme applied around the caller.
 */
val LocalPageSpacing = staticCompositionLocalOf { DefaultTheme.defaultPageSpacing }

/**
 * Applies an older app theme: dark mode follows the system and the tablet layout screens at least
 * minimumTabletScreenWidth dp wide, unless the caller says otherwise. Text takes the primary font
 * and the content colour of the mode's palette.
 */
@Composable
fun AppTheme(
    fontFamily: FontFamily,
    secondaryFontFamily: FontFamily,
    serviceColours: ServiceColors,
    lightColours: AppColors,
    darkColours: AppColors,
    minimumTabletScreenWidth: Int,
    pageSpacing: PageSpacing,
    darkTheme: Boolean = isSystemInDarkTheme(),
    tabletTheme: Boolean = LocalConfiguration.current.screenWidthDp >= minimumTabletScreenWidth,
    content: @Composable () -> Unit,
) {
    val colours = if (darkTheme) darkColours else lightColours
    CompositionLocalProvider(
        LocalAssets provides AdaptiveAssets(darkTheme),
        localSizes provides appSizes(tabletTheme),
        LocalPageSpacing provides pageSpacing,
        LocalContentColor provides colours.contentPrimary,
        LocalTextStyle provides LocalTextStyle.current.copy(fontFamily = fontFamily),
        content = content,
    )
}
