/*
 * Carries every value the app theme needs (primary and secondary fonts, service colours, light and
 * dark palettes, tablet width threshold and page spacing), each with a default, and hands them
 * unchanged to AppTheme around the caller's content. The four entry points build the same AppTheme
 * call and differ only in which of the darkTheme and tabletTheme flags they pass; any flag not
 * passed is decided by AppTheme's own default.
 */
package uk.co.quarator.appcore.renderer.internal.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import uk.co.quarator.appcore.renderer.shared.theme.AppColors
import uk.co.quarator.appcore.renderer.shared.theme.LinearSpacing
import uk.co.quarator.appcore.renderer.shared.theme.PageSpacing
import uk.co.quarator.appcore.renderer.shared.theme.PublishedAppTheme
import uk.co.quarator.appcore.renderer.shared.theme.ServiceColors

/**
 * A [PublishedAppTheme] that provides all the properties necessary to define the app theme, with defaults for all of them.
 */
class DefaultTheme(
    override val fontFamily: FontFamily = FontFamily.Monospace,
    override val secondaryFontFamily: FontFamily = FontFamily.Monospace,
    override val serviceColors: ServiceColors = ServiceColors(),
    override val lightColors: AppColors = AppColors(),
    override val darkColors: AppColors = AppColors(),
    override val minimumTabletScreenWidth: Int = defaultMinimumTabletScreenWidth,
    override val pageSpacing: PageSpacing = defaultPageSpacing,
) : PublishedAppTheme {
    /**
     * Defaults used by the constructor, also readable by other code that wants the same values.
     */
    companion object {
        /**
         * Used as minimumTabletScreenWidth when a caller gives none; being const, it can also
         * appear in annotations and other compile-time constants.
         */
        const val defaultMinimumTabletScreenWidth = 600

        /**
         * One shared instance for every theme built without explicit spacing: content and media
         * both get 16 top and 32 bottom, while items get half of that, 8 top and 16 bottom.
         */
        val defaultPageSpacing = PageSpacing(
            content = LinearSpacing(
                top = 16,
                bottom = 32,
            ),
            items = LinearSpacing(
                top = 8,
                bottom = 16,
            ),
            media = LinearSpacing(
                top = 16,
                bottom = 32,
            ),
        )
    }

    /**
     * Implements the PublishedAppTheme entry point by forwarding every stored property to
     * AppTheme.
     */
    @Suppress("ComposableNaming")
    @Composable
    override fun Apply(content: @Composable () -> Unit) {
        // Dark and tablet flags are left to AppTheme's own defaults
        AppTheme(
            fontFamily = fontFamily,
            secondaryFontFamily = secondaryFontFamily,
            serviceColours = serviceColors,
            lightColours = lightColors,
            darkColours = darkColors,
            minimumTabletScreenWidth = minimumTabletScreenWidth,
            pageSpacing = pageSpacing,
            content = content,
        )
    }

    /**
     * Passes both flags explicitly, so neither falls back to AppTheme's default; otherwise it
     * matches Apply.
     */
    @Composable
    fun ApplyWithFlags(darkTheme: Boolean, tabletTheme: Boolean, content: @Composable () -> Unit) {
        // AppTheme's parameters use the "Colours" spelling, and these named arguments map each
        // "Colors" property onto them.
        AppTheme(
            fontFamily = fontFamily,
            secondaryFontFamily = secondaryFontFamily,
            serviceColours = serviceColors,
            lightColours = lightColors,
            darkColours = darkColors,
            minimumTabletScreenWidth = minimumTabletScreenWidth,
            darkTheme = darkTheme,
            tabletTheme = tabletTheme,
            pageSpacing = pageSpacing,
            content = content,
        )
    }

    /**
     * Sets only darkTheme, so tabletTheme still comes from AppTheme's default.
     */
    @Composable
    fun ApplyWithDarkThemeFlag(darkTheme: Boolean, content: @Composable () -> Unit) {
        AppTheme(
            fontFamily = fontFamily,
            secondaryFontFamily = secondaryFontFamily,
            serviceColours = serviceColors,
            lightColours = lightColors,
            darkColours = darkColors,
            minimumTabletScreenWidth = minimumTabletScreenWidth,
            darkTheme = darkTheme,
            pageSpacing = pageSpacing,
            content = content,
        )
    }

    /**
     * Sets only tabletTheme, so darkTheme still comes from AppTheme's default.
     */
    @Composable
    fun ApplyWithTabletThemeFlag(tabletTheme: Boolean, content: @Composable () -> Unit) {
        AppTheme(
            fontFamily = fontFamily,
            secondaryFontFamily = secondaryFontFamily,
            serviceColours = serviceColors,
            lightColours = lightColors,
            darkColours = darkColors,
            minimumTabletScreenWidth = minimumTabletScreenWidth,
            tabletTheme = tabletTheme,
            pageSpacing = pageSpacing,
            content = content,
        )
    }
}
