/*
 * Builds the Weather service theme from WeatherLightColors and WeatherDarkColors, in that
 * positional order, with the sans font family at normal weight, where Sport uses bold.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.text.font.FontWeight
import uk.co.quarator.appcore.renderer.theme.core.ServiceThemeImpl
import uk.co.quarator.appcore.renderer.theme.typography.AppCoreFontFamily
import uk.co.quarator.appcore.renderer.theme.typography.FontFamilies

public val weatherServiceTheme: ServiceThemeImpl = ServiceThemeImpl(
    WeatherLightColors,
    WeatherDarkColors,
    AppCoreFontFamily.Default(
        FontFamilies.sansFontFamily,
        FontWeight.Normal,
    ),
)
