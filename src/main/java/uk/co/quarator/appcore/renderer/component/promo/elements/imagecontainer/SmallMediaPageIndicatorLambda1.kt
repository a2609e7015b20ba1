/*
 * Wraps a composable lambda that draws the small indicator for video labelled 0:30.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType

@Suppress("FunctionName")
internal object SmallMediaPageIndicatorLambda1 {
    /**
     * Makes the same call as SmallMediaPageIndicatorLambda2.
     */
    val instance: @Composable () -> Unit = {
        SmallMediaPageIndicator(AVType.Video, "0:30")
    }
}
