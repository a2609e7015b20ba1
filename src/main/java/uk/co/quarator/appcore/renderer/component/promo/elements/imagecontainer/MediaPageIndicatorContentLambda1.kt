/*
 * Wraps a composable lambda that places the indicator content, for video labelled 0:30 at 16.dp,
 * inside a Row.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType

@Suppress("FunctionName")
internal object MediaPageIndicatorContentLambda1 {
    val instance: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // CenterVertically on the Row aligns this child on the row's vertical centre.
            MediaPageIndicatorContent(AVType.Video, "0:30", 16.dp)
        }
    }
}
