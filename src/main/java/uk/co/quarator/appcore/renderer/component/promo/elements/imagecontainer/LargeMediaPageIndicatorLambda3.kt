/*
 * Wraps a composable lambda that draws the large indicator for video with a null label.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType

@Suppress("FunctionName")
internal object LargeMediaPageIndicatorLambda3 {
    /**
     * Passes null where the other video variants pass 0:30.
     */
    val instance: @Composable () -> Unit = {
        LargeMediaPageIndicator(AVType.Video, null)
    }
}
