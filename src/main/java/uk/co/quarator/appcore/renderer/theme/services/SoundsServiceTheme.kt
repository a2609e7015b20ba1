/*
 * Builds one shared Sounds theme from the Sounds light and dark palettes and a normal-weight sans
 * font, and exposes it read-only.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.text.font.FontWeight

import uk.co.quarator.appcore.renderer.theme.core.ServiceThemeImpl
import uk.co.quarator.appcore.renderer.theme.typography.AppCoreFontFamily
import uk.co.quarator.appcore.renderer.theme.typography.FontFamilies

/**
 * This is created once, so every read of soundsServiceTheme returns this same instance.
 */
private val soundsTheme =
    ServiceThemeImpl(
        SoundsLightColors,
        SoundsDarkColors,
        AppCoreFontFamily.Default(FontFamilies.sansFontFamily, FontWeight.Normal)
    )

/**
 * Sounds ServiceTheme.
 */
val soundsServiceTheme: ServiceThemeImpl
    get() = soundsTheme
