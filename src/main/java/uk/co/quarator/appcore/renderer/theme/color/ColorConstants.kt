package uk.co.quarator.appcore.renderer.theme.color

import androidx.compose.ui.graphics.Color

/**
 * Values shared by the service palettes.
 */
object ColorConstants {
    /**
     * Stands for a colour role that a palette does not define; a loud magenta, so a role drawn
     * with it is easy to spot.
     */
    val fallbackColor: Color = Color(0xFFFF00FF)
}
