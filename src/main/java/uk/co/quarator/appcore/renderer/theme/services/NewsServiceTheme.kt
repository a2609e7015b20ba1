package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.text.font.FontWeight
import uk.co.quarator.appcore.renderer.theme.core.ServiceThemeImpl
import uk.co.quarator.appcore.renderer.theme.typography.AppCoreFontFamily
import uk.co.quarator.appcore.renderer.theme.typography.FontFamilies

/**
 * The News service theme: the News light and dark colour palettes
 * and an auxiliary [AppCoreFontFamily] for typography.
 */
val newsServiceTheme =
    ServiceThemeImpl(
        NewsLightColors,
        NewsDarkColors,
        AppCoreFontFamily.Auxiliary(
            FontFamilies.sansFontFamily,
            FontWeight.Medium,
            FontFamilies.serifFontFamily,
        ),
    )
