/*
 * Wraps one composable lambda that renders the image container with the same URL, ratio, list and
 * 0:30 video media as the first variant.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType

@Suppress("FunctionName")
internal object ImageAndMediaPageIndicatorContainerLambda2 {
    /**
     * Differs from the first variant only in passing false for both trailing flags.
     */
    val instance: @Composable () -> Unit = {
        ImageAndMediaPageIndicatorContainer(
            "https://picsum.photos/320/180",
            16f/9f,
            listOf(600),
            MediaType(AVType.Video, "0:30"),
            false,
            false
        )
    }
}
