/*
 * Builds one ServiceThemeImpl when the file loads, from the iPlayer light and dark palettes with
 * the sans font family at normal weight, and the public getter returns that same instance on every
 * read.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.text.font.FontWeight
import uk.co.quarator.appcore.renderer.theme.core.ServiceThemeImpl
import uk.co.quarator.appcore.renderer.theme.typography.AppCoreFontFamily
import uk.co.quarator.appcore.renderer.theme.typography.FontFamilies

private val iPlayerTheme = ServiceThemeImpl(
    colorPaletteLight = IPlayerLightColors,
    colorPaletteDark = IPlayerDarkColors,
    typographyStyles = AppCoreFontFamily.Default(FontFamilies.sansFontFamily, FontWeight.Normal),
)

/**
 * Provides the global colour values required for the iPlayer app.
 */
val iPlayerServiceTheme
    get() = iPlayerTheme
