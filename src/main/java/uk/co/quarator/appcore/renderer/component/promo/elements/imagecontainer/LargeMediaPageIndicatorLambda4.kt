/*
 * Wraps a composable lambda that draws the large indicator for audio with a null label.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType

@Suppress("FunctionName")
internal object LargeMediaPageIndicatorLambda4 {
    /**
     * The only large variant that passes AVType.Audio.
     */
    val instance: @Composable () -> Unit = {
        LargeMediaPageIndicator(AVType.Audio, null)
    }
}
