/*
 * Picks the placeholder drawable for light or dark mode and exposes it through LocalAssets.
 */
package uk.co.quarator.appcore.renderer.theme.assets

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import uk.co.quarator.appcore.renderer.theme.R
import uk.co.quarator.appcore.renderer.theme.api.model.Assets

fun selectAssets(isDarkTheme: Boolean): Assets =
    Assets(
        imagePlaceholder = if (isDarkTheme) {
            R.drawable.bbc_placeholder_darkmode
        } else {
            R.drawable.bbc_placeholder_lightmode
        },
    )

/**
 * Without a provider, readers get the light-mode placeholder rather than an error.
 */
val LocalAssets: ProvidableCompositionLocal<Assets> = staticCompositionLocalOf { selectAssets(false) }
