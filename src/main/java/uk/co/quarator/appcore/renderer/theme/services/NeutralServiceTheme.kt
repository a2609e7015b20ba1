/*
 * Builds one ServiceThemeImpl from the neutral palettes with the sans font family at medium
 * weight, one step heavier than the normal weight that the iPlayer theme uses.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.text.font.FontWeight
import uk.co.quarator.appcore.renderer.theme.core.ServiceThemeImpl
import uk.co.quarator.appcore.renderer.theme.typography.AppCoreFontFamily
import uk.co.quarator.appcore.renderer.theme.typography.FontFamilies

/**
 * Theme built from the neutral light and dark colour palettes.
 */
private val neutralTheme = ServiceThemeImpl(
    colorPaletteLight = NeutralLightColors,
    colorPaletteDark = NeutralDarkColors,
    typographyStyles = AppCoreFontFamily.Default(FontFamilies.sansFontFamily, FontWeight.Medium),
)

/**
 * The getter returns the same private instance on every read instead of building a new theme.
 */
val neutralServiceTheme
    get() = neutralTheme
