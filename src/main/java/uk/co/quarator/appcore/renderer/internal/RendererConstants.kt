/*
 * Holds shared renderer constants: aspect ratios, a minimum hit size, a width placeholder string
 * and a set of font scale steps.
 */
package uk.co.quarator.appcore.renderer.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

internal object RendererConstants {
    const val ASPECT_RATIO_NINE_TO_SIXTEEN = 9f / 16f
    const val defaultAspectRatio = 1.78f

    val minimumHitSize = DpSize(48.dp, 48.dp)

    enum class DynamicFontScales(private val scale: Float) {
        System(0f),
        XXS(0.8f),
        XS(1f),
        S(1.15f),
        M(1.3f),
        L(1.5f),
        XL(1.8f),
        XXL(2f),
        ;

        @Composable
        fun value(): Float {
            // System reads the current density's font scale during composition. Every other entry
            // returns its fixed multiplier, for example L gives 1.5.
            return if (this == System) {
                LocalDensity.current.fontScale
            } else {
                scale
            }
        }
    }

    const val imageWidthPlaceholder = "{width}"
}
