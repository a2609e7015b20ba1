/*
 * Builds the Sport service theme from SportLightColors and SportDarkColors, passed in that
 * positional order, with the sans font family at bold weight.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.text.font.FontWeight
import uk.co.quarator.appcore.renderer.theme.core.ServiceThemeImpl
import uk.co.quarator.appcore.renderer.theme.typography.AppCoreFontFamily
import uk.co.quarator.appcore.renderer.theme.typography.FontFamilies

public val sportServiceTheme: ServiceThemeImpl = ServiceThemeImpl(
    SportLightColors,
    SportDarkColors,
    AppCoreFontFamily.Default(
        FontFamilies.sansFontFamily,
        FontWeight.Bold,
    ),
)
