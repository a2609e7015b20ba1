/*
 * Exposes a static composition local whose default, used when no provider supplies one, is an
 * ExtendedColorScheme built with its default arguments.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme.color

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import uk.co.quarator.appcore.renderer.shared.appcoretheme.ExtendedColorScheme

private fun createDefaultExtendedColors(): ExtendedColorScheme {
    return ExtendedColorScheme()
}

val localExtendedColors: ProvidableCompositionLocal<ExtendedColorScheme> =
    staticCompositionLocalOf { createDefaultExtendedColors() }
