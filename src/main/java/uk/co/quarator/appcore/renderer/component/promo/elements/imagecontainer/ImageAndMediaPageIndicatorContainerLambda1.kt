/*
 * Wraps one composable lambda that renders the image container with a fixed image URL, a 16:9
 * ratio and video media labelled 0:30.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType

@Suppress("FunctionName")
internal object ImageAndMediaPageIndicatorContainerLambda1 {
    /**
     * 16f/9f evaluates to about 1.778, and the two trailing flags are true then false.
     */
    val instance: @Composable () -> Unit = {
        ImageAndMediaPageIndicatorContainer(
            "https://picsum.photos/320/180",
            16f/9f,
            listOf(600),
            MediaType(AVType.Video, "0:30"),
            true,
            false
        )
    }
}
