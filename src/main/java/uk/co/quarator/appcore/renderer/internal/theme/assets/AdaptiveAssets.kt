/*
 * Picks theme-dependent assets from one dark-theme flag fixed at construction, which defaults to
 * light: a placeholder drawable resource and a choice between two colors the caller passes in.
 */
package uk.co.quarator.appcore.renderer.internal.theme.assets

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.corepublic.R

class AdaptiveAssets(private val isDarkTheme: Boolean = false) {
    @get:DrawableRes
    val imagePlaceHolder: Int
        get() = if (isDarkTheme) {
            R.drawable.bbc_placeholder_darkmode
        } else {
            R.drawable.bbc_placeholder_lightmode
        }
    /**
     * Returns whenDarkTheme only when the flag is true, otherwise whenLightTheme.
     */
    fun selectColor(whenLightTheme: Color, whenDarkTheme: Color): Color = if (isDarkTheme) {
        whenDarkTheme
    } else {
        whenLightTheme
    }
}
