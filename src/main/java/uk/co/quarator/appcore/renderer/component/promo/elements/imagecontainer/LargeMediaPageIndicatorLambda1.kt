/*
 * Wraps a composable lambda that draws the large indicator for video labelled 0:30.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType

@Suppress("FunctionName")
internal object LargeMediaPageIndicatorLambda1 {
    /**
     * Makes the same call as LargeMediaPageIndicatorLambda2.
     */
    val instance: @Composable () -> Unit = {
        LargeMediaPageIndicator(AVType.Video, "0:30")
    }
}
