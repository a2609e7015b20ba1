package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.text.font.FontWeight
import uk.co.quarator.appcore.renderer.theme.core.ServiceThemeImpl
import uk.co.quarator.appcore.renderer.theme.typography.AppCoreFontFamily
import uk.co.quarator.appcore.renderer.theme.typography.FontFamilies

// ── Bitesize ServiceTheme ─────────────────────────────────────────────────────

/**
 * Bitesize service theme: the Bitesize light and dark palettes with the default
 * sans font family at normal weight.
 *
 * Held in a single [ServiceThemeImpl] instance shared by every caller.
 */
private val bitesizeTheme =
    ServiceThemeImpl(
        colorPaletteLight = BitesizeLightColors,
        colorPaletteDark = BitesizeDarkColors,
        typographyStyles =
            AppCoreFontFamily.Default(
                defaultFontFamily = FontFamilies.sansFontFamily,
                auxiliaryWeight = FontWeight.Normal,
            ),
    )

/** Returns the Bitesize service theme instance. */
val bitesizeServiceTheme: ServiceThemeImpl get() = bitesizeTheme
