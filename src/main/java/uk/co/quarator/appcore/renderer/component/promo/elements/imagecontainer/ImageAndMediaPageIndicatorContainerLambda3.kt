/*
 * Wraps one composable lambda that renders the image container with video media carrying a null
 * label instead of 0:30.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType

@Suppress("FunctionName")
internal object ImageAndMediaPageIndicatorContainerLambda3 {
    /**
     * The trailing flags are false then true, the reverse of the first variant's order.
     */
    val instance: @Composable () -> Unit = {
        ImageAndMediaPageIndicatorContainer(
            "https://picsum.photos/320/180",
            16f/9f,
            listOf(600),
            MediaType(AVType.Video, null),
            false,
            true
        )
    }
}
